/*
 * Routes UI actions raised inside the video player activity. Prompt and dialog actions go to the
 * DiscoveryViewModel. Block, report and like actions are wrapped in requireNickname with the
 * matching UserActionType. Profile, product page and rich text actions are forwarded through
 * onAction and then also change the activity's state. Every other action is passed to onAction
 * unchanged.
 */
package com.evtetra.integratedexperience.video

import androidx.compose.runtime.State
import com.evtetra.integratedexperience.core.utils.isAtLeastO
import com.evtetra.integratedexperience.socialfeed.AbstractActionHandler
import com.evtetra.integratedexperience.socialfeed.data.DiscoveryViewModel
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState

internal class PiPActivityActionHandler(
    private val activity: VideoPlayerActivity,
    private val onAction: (UiAction) -> Unit,
    discoveryViewModel: DiscoveryViewModel,
    userSignedInState: State<Boolean>,
    currentUserState: State<CurrentUserUiState>
) : AbstractActionHandler(discoveryViewModel, userSignedInState, currentUserState) {

    override fun handle(action: UiAction) {
        // Any action not listed here falls through to the else branch and is forwarded as is, so a
        // new action type only needs a branch if the player must react to it locally.
        when (action) {
            is CommonUiAction.DisplaySetNicknamePrompt -> discoveryViewModel.displaySetNicknamePrompt(action.type)
            is CommonUiAction.DisplaySignInAlert -> discoveryViewModel.displaySignInDialog(action.type)
            is CommonUiAction.DisplayBlockUserPrompt -> requireNickname(UserActionType.Block) {
                discoveryViewModel.displayBlockDialog(action.userId)
            }
            is CommonUiAction.DisplayReportAlert -> requireNickname(UserActionType.Report) {
                discoveryViewModel.displayReportDialog(action.type)
            }
            is PostUiAction.ViewUserProfile -> {
                // Forward the action, then close the player
                onAction(action)
                // Forwarding runs before finish(), so the receiver gets the action while the
                // activity is still alive. Afterwards the player closes rather than staying behind
                // the profile.
                activity.finish()
            }
            is PostUiAction.LikePost -> requireNickname(UserActionType.Like) {
                onAction(action)
            }
            is CommonUiAction.OpenPdp -> {
                onAction(action)
                // Picture-in-picture mode exists only from Android O (API 26), so on older devices
                // the action is only forwarded and the player stays full screen.
                if (isAtLeastO()) activity.enterPipMode()
            }
            is VideoUiAction.OpenRichTextView -> {
                onAction(action)
                if (isAtLeastO()) activity.enterPipMode()
            }
            else -> onAction(action)
        }
    }
}
