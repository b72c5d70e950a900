/*
 * Gates actions that need a signed-in user with a profile. requireNickname checks sign-in first,
 * then whether the user has a profile, and runs the callback only when both pass; otherwise it has
 * DiscoveryViewModel show the matching dialog for the given action type.
 */
package com.evtetra.integratedexperience.socialfeed

import androidx.compose.runtime.State
import com.evtetra.integratedexperience.socialfeed.data.DiscoveryViewModel
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState

/**
 * Abstract behaviour shared between action handlers
 */
abstract class AbstractActionHandler(
    protected val discoveryViewModel: DiscoveryViewModel,
    protected val userSignedInState: State<Boolean>,
    protected val currentUserState: State<CurrentUserUiState>
) {

    abstract fun handle(action: UiAction)

    /**
     * The order matters: a signed-out user always sees the sign-in dialog, never the nickname
     * prompt, because profile state is only consulted once signed in.
     */
    protected fun requireNickname(sourceAction: UserActionType, onNicknameExists: () -> Unit) {
        when {
            !userSignedInState.value -> discoveryViewModel.displaySignInDialog(sourceAction)
            !currentUserState.value.hasProfile -> discoveryViewModel.displaySetNicknamePrompt(sourceAction)
            else -> onNicknameExists()
        }
    }
}
