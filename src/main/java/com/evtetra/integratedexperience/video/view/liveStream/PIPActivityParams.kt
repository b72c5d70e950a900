package com.evtetra.integratedexperience.video.view.liveStream

import com.evtetra.integratedexperience.integration.IEFeature
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.ui.user.CurrentUserViewModel

import r0.w3_2

/**
 * Groups the current-user state, its view model, the sign-in state and a per-IEFeature check so
 * they are passed together.
 */
internal data class PIPActivityParams(
    val currentUserState: w3_2<CurrentUserUiState>,
    val currentUserViewModel: CurrentUserViewModel,
    val userSignedInState: w3_2<Boolean>,
    val isFeatureEnabled: (IEFeature) -> Boolean,
)
