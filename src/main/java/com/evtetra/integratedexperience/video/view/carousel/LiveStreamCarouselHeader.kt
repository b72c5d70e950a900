/*
 * Renders the "upcoming live streams" title above a horizontal carousel fed by a paging flow from
 * LiveStreamCarouselViewModel. LiveStreamCarouselHeader collects the view model's state and the
 * scheduled-notification ids, runs any refresh the state requests, and passes everything to
 * LiveStreamCarousel. The carousel draws one LiveStreamCard per loaded item, adds shimmer
 * skeletons while paging is loading, and shows a retry panel when a load fails. Card taps and
 * reminder toggles go out through the two callbacks.
 */
package com.evtetra.integratedexperience.video.view.carousel

import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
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
import com.evtetra.integratedexperience.ui.common.ContentLoadFailed
import com.evtetra.integratedexperience.ui.extensions.hasError
import com.evtetra.integratedexperience.ui.extensions.isLoading
import com.evtetra.integratedexperience.ui.extensions.rememberLazyListState
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.valentinilk.shimmer.shimmer
import java.util.UUID

/**
 * Item content for the loading tail: a centered, shimmering skeleton card; the Int index is
 * ignored, so every skeleton looks the same.
 */
internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
    Box(
        modifier = Modifier.shimmer(),
        contentAlignment = Alignment.Center
    ) {
        LiveStreamCardSkeleton()
    }
}

@Keep
@Composable
fun LiveStreamCarouselHeader(
    viewModel: LiveStreamCarouselViewModel,
    onLiveStreamClick: (LiveStream) -> Unit,
    onNotifyButtonClick: (VideoUiAction.Notify) -> Unit,
    modifier: Modifier = Modifier
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Collection pauses below the STARTED lifecycle state; the ids start as an empty list, so no
    // card shows as scheduled until the first emission.
    val scheduledNotifications by viewModel.scheduledNotifications.collectAsStateWithLifecycle(initialValue = emptyList())

    // Pure state machine: translates VM-driven state into UI side effects.
    // The VM controls whether/when a refresh happens; the UI only reacts.
    val lazyStreams = viewModel.streams.collectAsLazyPagingItems()
    // Refresh the paged streams once, then let the VM clear the refresh flag.
    if (state.shouldRefresh) {
        // This runs directly in composition, not in an effect, so every recomposition that still
        // sees shouldRefresh as true calls refresh again.
        lazyStreams.refresh()
        viewModel.onRefresh()
    }

    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(vertical = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium)
    ) {
        Text(
            text = stringResource(id = R.string.upcoming_live_streams),
            modifier = Modifier.padding(start = Spacing.medium),
            style = MaterialTheme.typography.titleLarge
        )
        LiveStreamCarousel(
            lazyStreams = lazyStreams,
            onLiveStreamClick = onLiveStreamClick,
            onNotifyButtonClick = onNotifyButtonClick,
            streamViewerCounts = state.streamViewCounts,
            scheduledNotifications = scheduledNotifications
        )
    }
}

/**
 * Stateless carousel driven only by its arguments; scheduledNotifications holds stream ids,
 * matched against LiveStream.id.
 */
@Composable
fun LiveStreamCarousel(
    lazyStreams: LazyPagingItems<LiveStream>,
    onLiveStreamClick: (LiveStream) -> Unit,
    onNotifyButtonClick: (VideoUiAction.Notify) -> Unit,
    streamViewerCounts: Map<String, Int>,
    scheduledNotifications: List<String>
) {
    LazyRow(
        modifier = Modifier
            .testTag("liveStreamCarousel")
            .fillMaxWidth()
            .wrapContentHeight(),
        state = lazyStreams.rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall)
    ) {
        // One slot per item the pager reports; reading lazyStreams[i] also tells Paging which
        // index is in view, and that is what loads further pages while scrolling.
        items(count = lazyStreams.itemCount) { i ->
            // Items that are not loaded yet are skipped.
            val liveStream = lazyStreams[i] ?: return@items
            val isScheduleEnabled = liveStream.id in scheduledNotifications

            // A stream missing from the map shows 0; for example, with counts {"a" to 12}, stream
            // "b" gets 0.
            val viewerCount = streamViewerCounts.getOrDefault(liveStream.id, 0)
            // The reminder toggles: isAddReminder is the inverse of the current scheduled flag, so
            // tapping an already scheduled stream sends a removal.
            LiveStreamCard(
                modifier = Modifier,
                stream = liveStream,
                viewerCount = viewerCount,
                onClick = { onLiveStreamClick(liveStream) },
                isScheduledForNotification = isScheduleEnabled,
                onScheduleClick = {
                    onNotifyButtonClick(
                        VideoUiAction.Notify(
                            liveStreamId = liveStream.id,
                            title = liveStream.title,
                            isAddReminder = !isScheduleEnabled,
                            scheduleDate = liveStream.scheduledDate,
                            fromCarousel = true
                        )
                    )
                }
            )
        }

        // Skeleton cards are added after the loaded items only while a paging load is in progress.
        // Otherwise the row stops here and shows just the streams.
        if (lazyStreams.loadState.isLoading().not()) {
            return@LazyRow
        }
        // Five skeleton slots are added after the real items, however many pages remain.
        items(5, itemContent = lambda1)
    }
    // The error panel sits outside the LazyRow, so in the header's Column it appears below the
    // carousel; retry asks Paging to run the failed load again.
    if (lazyStreams.loadState.hasError()) {
        ContentLoadFailed(
            errorMessageRes = R.string.loading_livestreams_failed,
            onRetryClick = { lazyStreams.retry() }
        )
    }

}

/**
 * Design-time preview that builds a real view model over a preview store seeded with
 * previewStreams and an in-memory database, with no-op callbacks.
 */
@Preview
@Composable
fun LiveStreamCarouselHeaderPreview() {
    val ctx = LocalContext.current
    val previewStore = LiveStreamStoreFactory.createPreviewStore(ctx)
    // Seed the preview store with sample streams.
    previewStore.dispatch(LiveStreamAction.LoadStreams(
        Result.Success(PagedLiveStreamData(previewStreams, UUID.randomUUID()))
    ))
    val previewDatabase = AppDatabase.getInMemoryInstance(ctx)
    val viewModel = LiveStreamCarouselViewModel(
        store = previewStore,
        appDatabase = previewDatabase,
        onShowSnackbar = { }
    )
    IntegratedExperienceTheme {
        LiveStreamCarouselHeader(
            viewModel = viewModel,
            onLiveStreamClick = {},
            onNotifyButtonClick = {}
        )
    }
}
