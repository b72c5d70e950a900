/*
 * Renders a live-stream carousel section with an optional heading, driven by a view model's UI
 * state, its scheduled notifications and its paged streams. The composable collects these three
 * sources, triggers a paging reload when the state asks for one, picks a heading, then hands the
 * streams and state to the carousel. A preview builds a store preloaded with sample streams and an
 * in-memory database to feed a real view model.
 */
package com.evtetra.integratedexperience.video.liveStream.carousel.view

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.core.models.state.PagedLiveStreamData
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.store.LiveStreamAction
import com.evtetra.integratedexperience.store.LiveStreamStoreFactory
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.common.AemContentModuleHeaderAndSubHeader
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.video.liveStream.carousel.data.LiveStreamCarouselConfig
import com.evtetra.integratedexperience.video.liveStream.carousel.data.LiveStreamCarouselViewModel
import java.util.UUID

@Keep
@Composable
fun LiveStreamCarouselHeader(
    title: String? = null,
    subtitle: String? = null,
    viewModel: LiveStreamCarouselViewModel,
    onLiveStreamClick: (liveStream: LiveStream) -> Unit,
    onNotifyButtonClick: (videoUiAction: VideoUiAction.Notify) -> Unit,
    modifier: Modifier = Modifier,
    liveStreamCarouselConfig: LiveStreamCarouselConfig
) {
    // Lifecycle-aware collection pauses while the host is below the started state, so state
    // changes in the background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Starts as an empty list, so the carousel first renders with no notifications marked until
    // the flow emits.
    val scheduledNotifications by viewModel.scheduledNotifications.collectAsStateWithLifecycle(emptyList())
    val streams = viewModel.streams.collectAsLazyPagingItems()

    // Checked during composition: when the flag is set, the paged items reload and onRefresh
    // reports it back to the view model.
    if (uiState.shouldRefresh) {
        streams.refresh()
        viewModel.onRefresh()
    }

    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(vertical = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium)
    ) {
        // hideTitle suppresses both heading forms, leaving only the carousel in the column.
        if (!liveStreamCarouselConfig.hideTitle) {
            // Without a title the subtitle is ignored and the default upcoming-streams string is
            // shown instead.
            if (title != null) {
                HeaderAndSubHeader(
                    title = title,
                    subtitle = subtitle
                )
            } else {
                Text(
                    text = stringResource(R.string.upcoming_live_streams),
                    modifier = Modifier.padding(start = Spacing.medium),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        // Paged items and callbacks are passed positionally; view counts come from the same UI
        // state that drives refresh.
        LiveStreamCarousel(
            streams,
            onLiveStreamClick,
            onNotifyButtonClick,
            streamViewCounts = uiState.streamViewCounts,
            scheduledNotifications = scheduledNotifications,
            config = liveStreamCarouselConfig,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LiveStreamCarouselHeaderPreview() {
    // The store is filled synchronously by dispatching a successful load of the sample streams,
    // tagged with a fresh random UUID on each preview composition.
    val liveStoreStore = LiveStreamStoreFactory.createPreviewStore(LocalContext.current)
    liveStoreStore.dispatch(
        LiveStreamAction.LoadStreams(
            Result.Success(
                PagedLiveStreamData(
                    previewStreams,
                    UUID.randomUUID()
                )
            )
        )
    )

    val database = AppDatabase.getInMemoryInstance(LocalContext.current)

    // isPreview is set and the trailing callback does nothing, so the preview needs no real
    // backend.
    val model =
        LiveStreamCarouselViewModel(liveStoreStore, database, isPreview = true, {})

    IntegratedExperienceTheme {
        LiveStreamCarouselHeader(
            viewModel = model,
            onLiveStreamClick = { },
            onNotifyButtonClick = { },
            liveStreamCarouselConfig = LiveStreamCarouselConfig(true, false, false)
        )
    }
}

/**
 * Both parameters are passed through unchanged to the shared header component.
 */
@Composable
private fun HeaderAndSubHeader(
    title: String? = null, subtitle: String? = null
) {
    Column {
        AemContentModuleHeaderAndSubHeader(title = title, subtitle = subtitle)
    }
}
