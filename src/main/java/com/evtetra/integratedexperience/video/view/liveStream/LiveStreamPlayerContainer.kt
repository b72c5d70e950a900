/*
 * Builds the live stream screen as a full-screen black box. It stacks the shared video player, fed
 * with this stream's title, playback URL, products and rich text, under a bottom-end column of
 * heart reaction particles. Most player interactions become UiAction values passed to onAction,
 * while chat comments, analytics and likes go through their own callbacks. Likes go through
 * likeStream, which checks sign-in and nickname state before building an Author. The UI state
 * supplies the viewer count, the comment list and whether particles show, and onReactionEnded is
 * handed to Particles as its finish callback.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.integration.DeepLinkDTO
import com.evtetra.integratedexperience.integration.DeepLinkType
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeature
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.VideoEvent
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.user.CurrentUserData
import com.evtetra.integratedexperience.video.view.chat.LiveChat
import com.evtetra.integratedexperience.video.view.player.VideoPlayerContainer
import com.evtetra.integratedexperience.video.view.reactions.Particles

/**
 * In picture-in-picture mode the info bar slot is left empty, but the player itself is still drawn
 * and is told the mode. Rich text content is passed only when the LiveStreamRichText feature is
 * enabled; otherwise the player gets an empty list.
 */
@Composable
fun LiveStreamPlayerContainer(
    stream: LiveStream,
    modifier: Modifier = Modifier,
    streamUiState: LiveStreamPlayerUiState,
    onAction: (UiAction) -> Unit,
    onSendAnalytics: (AnalyticsEvent) -> Unit,
    onReactionEnded: () -> Unit,
    onSendLiveChatComment: (String) -> Unit,
    environmentDto: IEEnvironmentDTO,
    onPictureInPictureClick: () -> Unit = {},
    onNavigateUpClick: () -> Unit = {},
    isInPictureInPictureMode: Boolean = false,
    shouldShowPiP: Boolean,
    isFeatureEnabled: (IEFeature) -> Boolean,
    onLikeStream: (Author) -> Unit,
    currentUserData: CurrentUserData,
) {
    // Box stacks its children in order, so the particle column, declared after the player, is
    // drawn on top of it.
    Box(
        modifier = modifier.fillMaxSize().background(color = Color.Black),
    ) {
        // The lambdas below turn player events into actions tagged with this stream. Sharing
        // builds a LIVESTREAM deep link from the stream's id, title, description and thumbnail.
        // Product clicks open the product page with the stream's id and title attached. Rich text
        // clicks pass the stream id together with the clicked rich text id.
        VideoPlayerContainer(
            title = stream.title,
            playbackUrl = stream.playbackURL,
            products = stream.products,
            infoBar = {
                if (!isInPictureInPictureMode) {
                    // A null presence occupancy is shown as a viewer count of 0.
                    LiveStreamInfoBar(
                        user = stream.presenter,
                        viewerCount = streamUiState.presence.occupancy ?: 0,
                        onNavigateUpClick = { onNavigateUpClick() },
                        onUserClick = { onAction(PostUiAction.ViewUserProfile(it)) },
                        shouldShowPiP = shouldShowPiP,
                        onPictureInPictureClick = onPictureInPictureClick,
                    )
                }
            },
            onLikeButtonClick = { likeStream(currentUserData, onAction, onLikeStream) },
            liveChat = {
                LiveChat(
                    commentList = streamUiState.comments.toList(),
                    onSendComment = onSendLiveChatComment,
                    onAction = onAction,
                    currentVideoTime = remember { mutableFloatStateOf(0f) },
                    currentUserData = currentUserData,
                )
            },
            onShareClick = {
                val deepLinkDTO = DeepLinkDTO(
                    DeepLinkType.LIVESTREAM,
                    resourceId = stream.id,
                    title = stream.title,
                    text = stream.description,
                    imageUrl = stream.thumbnailUrl,
                )
                onAction(CommonUiAction.Share(deepLinkDTO))
            },
            onProductClick = {
                onAction(
                    CommonUiAction.OpenPdp.fromLiveStream(
                        productNumber = it,
                        liveStreamId = stream.id,
                        liveStreamTitle = stream.title,
                    ),
                )
            },
            onRichTextClick = {
                onAction(
                    VideoUiAction.OpenRichTextView(
                        streamId = stream.id,
                        richTextId = it,
                    ),
                )
            },
            onSendAnalytics = { event: AnalyticsEvent ->
                // Video events are tagged with this stream's id and title before sending
                val updatedEvent = if (event is VideoEvent) {
                    // The two positional arguments fill the first two parameters of VideoEvent's
                    // copy in declaration order with the stream id and title, and referrerID is
                    // also set to the stream title.
                    event.copy(stream.id, stream.title, referrerID = stream.title)
                } else {
                    // Events that are not VideoEvent are forwarded unchanged.
                    event
                }
                onSendAnalytics(updatedEvent)
            },
            richTextContent = if (isFeatureEnabled(IEFeature.LiveStreamRichText)) stream.content else emptyList(),
            environmentDto = environmentDto,
            isInPictureInPictureMode = isInPictureInPictureMode,
        )
        // The column is anchored to the bottom-end corner, inset by the small end padding and the
        // huge bottom padding from Spacing.
        Column(
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(end = Spacing.small, bottom = Spacing.huge),
        ) {
            // A single heart particle is drawn in a narrow, tall area, and whether it plays is
            // driven by showParticles in the UI state.
            Particles(
                modifier = Modifier.width(Spacing.large).height(Spacing.xenormous),
                count = 1,
                emoji = "❤️",
                showParticles = streamUiState.showParticles,
                onFinished = onReactionEnded,
            )
        }
    }
}

@Composable
@PreviewLightDark
private fun LiveStreamPlayerContainerPreview() {
    IntegratedExperienceTheme {
    }
}

/**
 * Delegates to requireNickname, which chooses one of three branches: a signed-out user gets a
 * sign-in alert for Like, a user without a nickname gets the set-nickname prompt, and otherwise an
 * Author is built from the current user and passed to onLikeStream. userId is asserted non-null in
 * that last branch, so a null value there throws. The function returns whatever requireNickname
 * returns.
 */
private fun likeStream(
    data: CurrentUserData,
    onAction: (UiAction) -> Unit,
    onLikeStream: (Author) -> Unit,
) =
    data.requireNickname(
        onNotSignedIn = { onAction(CommonUiAction.DisplaySignInAlert(UserActionType.Like)) },
        onNoNickname = { onAction(CommonUiAction.DisplaySetNicknamePrompt(UserActionType.Like)) },
        onHasNickname = {
            onLikeStream(
                Author(
                    nickname = data.displayName,
                    userId = data.userId!!,
                    photoURL = data.profileImageURL,
                ),
            )
        },
    )
