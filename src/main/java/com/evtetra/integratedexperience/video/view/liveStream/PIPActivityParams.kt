/*
 * Groups the current-user state and view model, a signed-in flag and a feature check into one
 * value for picture-in-picture activity code.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.runtime.State

import com.evtetra.integratedexperience.integration.IEFeature
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.ui.user.CurrentUserViewModel

/**
 * The fields hold State objects rather than plain values, so anyone reading them sees the current
 * value at read time.
 */
internal data class PIPActivityParams(
    val currentUserState: State<CurrentUserUiState>,
    val currentUserViewModel: CurrentUserViewModel,
    val userSignedInState: State<Boolean>,
    val isFeatureEnabled: (IEFeature) -> Boolean,
)
