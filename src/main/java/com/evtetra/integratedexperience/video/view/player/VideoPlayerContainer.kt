/*
 * Builds a full-screen live video screen: a VideoPlayer fills a black box, and a column laid over
 * it stacks the info bar, a region for live chat and side buttons, and the product and rich-text
 * attachments row. What shows depends on uiState from VideoPlayerViewModel, collected while the
 * lifecycle is active, and on the picture-in-picture flag from the caller. Maximizing hides the
 * info bar, chat and attachments, while picture-in-picture hides chat, attachments and the button
 * column. Maximize, controls and mute taps go to the view model, and like, share, product,
 * rich-text and analytics events go to the caller's lambdas.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.core.models.products.previewProducts
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.ui.attachment.PostAttachments
import com.evtetra.integratedexperience.ui.extensions.ObserveLifecycle
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.video.view.liveStream.LiveStreamInfoBar
import com.evtetra.integratedexperience.video.view.videoPlayer.VideoPlayer

/**
 * viewModel and currentVideoTime have defaults that the caller can replace. The default
 * currentVideoTime is remembered at this call site, so it survives recomposition but starts again
 * at 0f when the composable leaves composition. The same state object is handed to VideoPlayer as
 * currentTime, so a caller that passes its own can read the playback position.
 */
@Composable
@Keep
fun VideoPlayerContainer(
    title: String?,
    playbackUrl: String,
    products: List<Product>,
    infoBar: @Composable ColumnScope.() -> Unit,
    onLikeButtonClick: () -> Unit,
    viewerLiked: Boolean = false,
    modifier: Modifier = Modifier,
    richTextContent: List<LiveStreamRichText> = listOf(),
    liveChat: @Composable BoxScope.() -> Unit,
    controlsEnabled: Boolean = false,
    onShareClick: () -> Unit,
    onProductClick: (sku: String) -> Unit,
    onRichTextClick: (id: String) -> Unit = {},
    onSendAnalytics: (event: AnalyticsEvent) -> Unit,
    environmentDto: IEEnvironmentDTO,
    isInPictureInPictureMode: Boolean = false,
    viewModel: VideoPlayerViewModel = viewModel<VideoPlayerViewModel>(),
    currentVideoTime: MutableFloatState = remember { mutableFloatStateOf(0f) },
) {
    // This only feeds playerHasProductsRow. PostAttachments below is still composed when the list
    // is empty.
    val shouldShowProducts = products.isNotEmpty()

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState holds its last value while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Links the view model to the current lifecycle owner's lifecycle. Whatever it does on
    // lifecycle events happens in ObserveLifecycle.
    ObserveLifecycle(viewModel, LocalLifecycleOwner.current.lifecycle)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // While in picture-in-picture, each recomposition sets the mute state back to the value
        // uiState recorded before the app went to the background.
        if (isInPictureInPictureMode) {
            viewModel.setIsMuted(uiState.isMutedBeforeBackgrounded)
        }

        // Example: not maximized and not in picture-in-picture gives true. If either one is true,
        // the chat and the attachments row are both dropped.
        val showChatBehindVideo = !uiState.isMaximized && !isInPictureInPictureMode

        // If the URL is empty, nothing but the black background is drawn: no player, info bar,
        // chat, buttons or attachments.
        if (playbackUrl.isNotEmpty()) {
            VideoPlayer(
                environmentDto = environmentDto,
                title = title ?: "",
                playbackUrl = playbackUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                isMuted = uiState.isMuted,
                onMaximizeClick = viewModel::toggleMaximized,
                controlsEnabled = controlsEnabled,
                playerHasProductsRow = shouldShowProducts && !uiState.isMaximized,
                onToggleControls = viewModel::toggleControls,
                shouldShowControls = uiState.shouldShowControls,
                onSendAnalytics = onSendAnalytics,
                isInPictureInPictureMode = isInPictureInPictureMode,
                currentTime = currentVideoTime
            )

            // This column is drawn over the player and fills the whole box. Its children are
            // spaced by Spacing.small, top to bottom: info bar, chat and button area, attachments.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(Spacing.small),
            ) {
                if (!uiState.isMaximized) {
                    infoBar(this)
                }

                // weight(1f) gives this box whatever height the info bar and attachments leave
                // free, so the chat height below shrinks as those grow.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    if (showChatBehindVideo) {
                        // BoxWithConstraints exposes maxHeight, which is the height the weighted
                        // box leaves after the bottom padding. Example: a maxHeight of 500.dp
                        // gives a chat height of 260.dp.
                        BoxWithConstraints(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(bottom = Spacing.xsmall),
                        ) {
                            // The chat covers a bit more than half of the available height.
                            val chatHeight = maxHeight * 0.52f
                            // The end padding makes the chat stop short of the right edge, where
                            // VideoButtonColumn sits at BottomEnd of the same box.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = Spacing.huge)
                                    .height(chatHeight)
                                    .align(Alignment.BottomStart),
                            ) {
                                liveChat()
                            }
                        }
                    }

                    // The buttons stay visible when maximized and are hidden only in
                    // picture-in-picture.
                    if (!isInPictureInPictureMode) {
                        // onToggleAudio is bound to setIsMuted, so the button column passes in the
                        // new mute value itself.
                        VideoButtonColumn(
                            isMuted = uiState.isMuted,
                            onToggleAudio = viewModel::setIsMuted,
                            viewerLiked = viewerLiked,
                            onLikeButtonClick = onLikeButtonClick,
                            onShareClick = onShareClick,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(
                                    end = Spacing.xsmall,
                                    bottom = Size.VideoButtonColumn.bottomPadding,
                                ),
                        )
                    }
                }

                // Uses the same condition as the chat, so the attachments row disappears exactly
                // when the chat does. Product clicks pass the product's sku to onProductClick.
                if (showChatBehindVideo) {
                    PostAttachments(
                        products = products,
                        false,
                        richTextContent = richTextContent,
                        onProductClick = onProductClick,
                        onRichTextClick = onRichTextClick,
                    )
                }
            }
        }
    }
}

/**
 * Renders the container with sample data and no-op callbacks. The view model is built directly
 * with an empty SavedStateHandle, so the preview does not need the default viewModel() lookup.
 */
@Composable
@Preview
internal fun VideoPlayerContainerPreview() {
    // The last sample stream provides the title, playback URL and presenter. A non-empty
    // playbackURL is needed for anything beyond the black background to appear.
    val liveStream = previewStreams.last()

    IntegratedExperienceTheme {
        VideoPlayerContainer(
            title = liveStream.title,
            playbackUrl = liveStream.playbackURL,
            products = previewProducts,
            infoBar = {
                LiveStreamInfoBar(
                    user = liveStream.presenter,
                    viewerCount = 123,
                    onNavigateUpClick = { },
                    onUserClick = { },
                )
            },
            onLikeButtonClick = { },
            viewerLiked = false,
            onShareClick = { },
            onProductClick = { },
            onSendAnalytics = { _ -> },
            environmentDto = IEEnvironmentDTO(),
            viewModel = VideoPlayerViewModel(SavedStateHandle()),
            liveChat = { },
        )
    }
}
