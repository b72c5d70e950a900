/*
 * Tests the gate that AbstractActionHandler puts before a user action, using a small LikeHandler
 * whose action only sets a flag. A signed-out user gets the sign-in dialog with the action type
 * noted. A signed-in user without a profile gets the nickname prompt. Only a signed-in user with a
 * profile runs the action. Each test reads the effect from the DiscoveryViewModel's UI state.
 */
package com.evtetra.integratedexperience.socialfeed

import androidx.compose.runtime.mutableStateOf
import com.evtetra.integratedexperience.socialfeed.data.DiscoveryViewModel
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AbstractActionHandlerTest {

    /**
     * Wraps the plain sign-in flag and profile flag in Compose state, as the base class expects.
     */
    private class LikeHandler(
        viewModel: DiscoveryViewModel,
        signedIn: Boolean,
        hasProfile: Boolean,
    ) : AbstractActionHandler(viewModel, mutableStateOf(signedIn), mutableStateOf(CurrentUserUiState(hasProfile = hasProfile))) {
        var liked = false

        /**
         * requireNickname runs the block only when both checks pass. Otherwise it sets the
         * matching dialog state in the view model.
         */
        override fun handle(action: UiAction) = requireNickname(UserActionType.Like) { liked = true }
    }

    /**
     * The action's content does not matter, since LikeHandler ignores it.
     */
    private val anyAction = object : UiAction {}

    @Test
    fun signedOutUserIsAskedToSignInFirst() {
        val viewModel = DiscoveryViewModel()
        val handler = LikeHandler(viewModel, signedIn = false, hasProfile = true)
        handler.handle(anyAction)

        val state = viewModel.getUiState().value
        assertTrue(state.signInAlertDialogVisible)
        // The pending action type is recorded so it can be known after sign-in.
        assertEquals(UserActionType.Like, state.userActionType)
        // Sign-in is checked first, so the nickname prompt stays hidden while signed out.
        assertFalse(state.nicknamePromptVisible)
        assertFalse(handler.liked)
    }

    @Test
    fun signedInUserWithoutNicknameIsAskedForOne() {
        val viewModel = DiscoveryViewModel()
        val handler = LikeHandler(viewModel, signedIn = true, hasProfile = false)
        handler.handle(anyAction)

        val state = viewModel.getUiState().value
        assertTrue(state.nicknamePromptVisible)
        assertEquals(UserActionType.Like, state.nicknamePromptType)
        assertFalse(handler.liked)
    }

    @Test
    fun userWithNicknameGoesAhead() {
        val viewModel = DiscoveryViewModel()
        val handler = LikeHandler(viewModel, signedIn = true, hasProfile = true)
        handler.handle(anyAction)

        assertTrue(handler.liked)
        // Going ahead leaves the sign-in dialog hidden.
        assertFalse(viewModel.getUiState().value.signInAlertDialogVisible)
    }
}
