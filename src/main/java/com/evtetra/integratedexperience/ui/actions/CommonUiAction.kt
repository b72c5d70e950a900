/*
 * Actions shared across the integrated-experience screens: navigation and the nav bar, sign-in,
 * nickname, block and report prompts, opening pages, URLs, search, streams and the assistant,
 * sharing, and blocking or reporting users. Each carries only the data needed to act on it.
 */
package com.evtetra.integratedexperience.ui.actions

import com.evtetra.integratedexperience.core.models.post.Tag
import com.evtetra.integratedexperience.integration.DeepLinkDTO
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.ReportAlertType

sealed interface CommonUiAction : UiAction {
    data class BlockUser(val userId: String) : CommonUiAction

    data class DisplayBlockUserPrompt(val userId: String) : CommonUiAction

    data class DisplayReportAlert(val type: ReportAlertType) : CommonUiAction

    /**
     * type records which user action led to the prompt.
     */
    data class DisplaySetNicknamePrompt(val type: UserActionType) : CommonUiAction

    data class DisplaySignInAlert(val type: UserActionType) : CommonUiAction

    data object HideNavBar : CommonUiAction

    data object ShowNavBar : CommonUiAction

    data class NavigateUp(val source: String? = null) : CommonUiAction

    data class OpenAssistant(val searchTerm: String, val response: String) : CommonUiAction

    data object OpenAuthPage : CommonUiAction

    data class OpenFilteredPosts(val tag: Tag, val source: String) : CommonUiAction

    /**
     * A product can be opened from either a post or a live stream; fromPost and fromLiveStream
     * each fill one set of origin fields and leave the other null.
     */
    data class OpenPdp(
        val productNumber: String,
        val postId: String? = null,
        val liveStreamId: String? = null,
        val liveStreamTitle: String? = null,
    ) : CommonUiAction {
        companion object {
            fun fromPost(productNumber: String, postId: String) =
                OpenPdp(productNumber, postId = postId)

            fun fromLiveStream(productNumber: String, liveStreamId: String, liveStreamTitle: String) =
                OpenPdp(productNumber, liveStreamId = liveStreamId, liveStreamTitle = liveStreamTitle)
        }
    }

    data object OpenSearch : CommonUiAction

    /**
     * The title travels with the id so the stream screen can show it before the stream loads.
     */
    data class OpenStream(val streamId: String, val streamTitle: String) : CommonUiAction

    data class OpenUrl(val url: String, val isFromRichText: Boolean = false) : CommonUiAction

    data class OpenWebview(val url: String, val page: Page, val title: String) : CommonUiAction

    data class ReportUser(val userId: String) : CommonUiAction

    data class SendAssistantFeedback(val feedback: String) : CommonUiAction

    data class Share(val deepLinkDTO: DeepLinkDTO) : CommonUiAction
}
