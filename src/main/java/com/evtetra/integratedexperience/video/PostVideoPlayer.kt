/*
 * Shows one video of a post full-screen on a black background, with the author info bar, chat
 * replay and floating reactions layered over the player. The video is looked up by id inside the
 * post. One remembered playback-time state is handed to the player container, the chat and the
 * reactions view, so all three share the same time value. Likes, shares and product taps become
 * UiAction values sent through onAction. Player analytics events get the post and video ids before
 * being forwarded. In picture-in-picture mode the info bar is hidden, and chat and reactions show
 * only when chat replay is enabled.
 */
package com.evtetra.integratedexperience.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.integration.DeepLinkDTO
import com.evtetra.integratedexperience.integration.DeepLinkType
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.currentTimeAsState
import com.evtetra.integratedexperience.ui.extensions.toAgoOrDateString
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.user.CurrentUserData
import com.evtetra.integratedexperience.ui.user.UserHeaderCategoryAndTimeSubtitle
import com.evtetra.integratedexperience.video.view.chat.LiveChat
import com.evtetra.integratedexperience.video.view.player.PiPButton
import com.evtetra.integratedexperience.video.view.player.VideoPlayerContainer
import com.evtetra.integratedexperience.video.view.player.VideoPlayerInfoBar
import com.evtetra.integratedexperience.video.view.reactions.VODReactionsView

/**
 * Callers supply the post, the id of the video to play and feature flags; every user action and
 * analytics event leaves through the callback parameters.
 */
@Composable
fun PostVideoPlayer(
    post: Post,
    videoId: String,
    onAction: (UiAction) -> Unit,
    onSendAnalytics: (AnalyticsEvent) -> Unit,
    environmentDto: IEEnvironmentDTO,
    onNavigateUp: () -> Unit,
    onUserClick: (userId: String) -> Unit,
    onEnterPictureInPicture: () -> Unit,
    isChatReplayEnabled: Boolean,
    isPictureInPictureModeEnabled: Boolean,
    isInPictureInPictureMode: Boolean,
) {
    // find returns null when no video in the post has this id. In that case the player gets an
    // empty playback URL, the chat and reactions get empty lists, and video analytics carry an
    // empty videoId.
    val video = post.videos.find { it.id == videoId }
    // timeNow.value is passed to toAgoOrDateString, so the published-at subtitle is worked out
    // against this state rather than a fixed moment.
    val timeNow = currentTimeAsState()
    // remember keeps this one state object across recompositions. The same instance is given to
    // the player, LiveChat and VODReactionsView, so they all read one shared value.
    val currentVideoTime = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
    ) {
        // take(20) keeps at most the first 20 characters of the content. A 12-character post is
        // passed whole; a 50-character post is cut to its first 20.
        VideoPlayerContainer(
            title = post.content.take(20),
            playbackUrl = video?.playbackUrl ?: "",
            products = post.products,
            infoBar = {
                if (!isInPictureInPictureMode) {
                    // This bar sits inside the isInPictureInPictureMode check, so the back button,
                    // author header and subtitle disappear in the small PiP window.
                    VideoPlayerInfoBar(
                        user = post.author,
                        onNavigateUpClick = onNavigateUp,
                        onUserClick = onUserClick,
                        subtitleContent = {
                            UserHeaderCategoryAndTimeSubtitle(
                                post.category?.name,
                                post.publishedAt.toAgoOrDateString(LocalConfiguration.current, timeNow.value),
                                textColor = Color.White,
                                secondaryTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        },
                        trailingContent = {
                            if (isPictureInPictureModeEnabled) {
                                // The button shows only when isPictureInPictureModeEnabled is
                                // true, so hosts that disable PiP never offer it.
                                PiPButton(onClick = onEnterPictureInPicture)
                            }
                        }
                    )
                }
            },
            onLikeButtonClick = { onAction(PostUiAction.LikePost(post.id, post.viewerLiked)) },
            viewerLiked = post.viewerLiked,
            liveChat = {
                if (isChatReplayEnabled) {
                    // The list falls back to empty when the video or its chat history is missing,
                    // so LiveChat always gets a non-null list.
                    val messages = video?.chatHistory?.messages ?: emptyList()
                    // Without remember, a new CurrentUserData would be built on every
                    // recomposition of this lambda.
                    val currentUser = remember {
                        CurrentUserData()
                    }
                    // The chat is replay-only here: the send handler does nothing, input is
                    // disabled and isVod is true.
                    LiveChat(
                        onSendComment = {},
                        commentList = messages,
                        onAction = onAction,
                        commentInputEnabled = false,
                        currentVideoTime = currentVideoTime,
                        isVod = true,
                        currentUserData = currentUser
                    )
                }
            },
            onShareClick = {
                val imageUrl = post.images.firstOrNull()?.url ?: (post.videos.firstOrNull()?.thumbnailUrl ?: "")
                val deepLinkDTO = DeepLinkDTO(
                    type = DeepLinkType.POST,
                    resourceId = post.id,
                    title = post.author.displayName,
                    text = post.content,
                    imageUrl = imageUrl
                )
                onAction(CommonUiAction.Share(deepLinkDTO))
            },
            onProductClick = { productNumber ->
                onAction(CommonUiAction.OpenPdp.fromPost(productNumber, post.id))
            },
            onSendAnalytics = { event ->
                // Attach the current video and post ids to player analytics events
                val updatedEvent = when (event) {
                    is VideoEvent -> event.copy(videoId = video?.id ?: "", postId = post.id)
                    is UserAction.ToggleVideoPlayback -> event.copy(postId = post.id)
                    else -> event
                }
                onSendAnalytics(updatedEvent)
            },
            environmentDto = environmentDto,
            isInPictureInPictureMode = isInPictureInPictureMode,
            currentVideoTime = currentVideoTime,
        )
        // Uses the same null fallback as the chat messages, so a missing video or chat history
        // gives an empty reaction list.
        val reactions = video?.chatHistory?.reactions ?: emptyList()

        // Reactions use the same chat-replay flag as the chat. The Column pins them to the
        // bottom-end corner, above the bottom edge by Spacing.huge.
        if (isChatReplayEnabled) {
            Column(modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = Spacing.small, bottom = Spacing.huge)) {
                // Gets the shared currentVideoTime and the fixed emoji to display, sized to a
                // Spacing.large by Spacing.xenormous strip.
                VODReactionsView(
                    modifier = Modifier
                        .width(Spacing.large)
                        .height(Spacing.xenormous),
                    emoji = "\u2764\ufe0f",
                    currentTime = currentVideoTime,
                    reactionList = reactions,
                )
            }
        }
    }
}
