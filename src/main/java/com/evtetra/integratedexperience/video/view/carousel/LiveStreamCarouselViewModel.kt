/*
 * Backs a carousel of live streams: a paged list read from the local database, with ended streams
 * dropped, and a UI state flow that carries viewer counts, the latest notification toggle and a
 * refresh flag. At construction two store observers start: a change in the stream list result
 * triggers a viewer-count fetch for the live streams, and viewer-count results are folded into the
 * UI state. Callers drive polling, status subscriptions and notification toggling. Subscription
 * jobs are kept in store state, and each new subscription first cancels the previous one.
 */
package com.evtetra.integratedexperience.video.view.carousel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.storage.notify.NotifyScheduledLiveStream
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.storage.LiveStreamRemoteMediator
import com.evtetra.integratedexperience.store.LiveStreamAction
import com.evtetra.integratedexperience.store.LiveStreamStore
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveStreamCarouselViewModel(
    private val store: LiveStreamStore,
    appDatabase: AppDatabase,
    private val onShowSnackbar: suspend (Int) -> Unit
) : ViewModel() {

    /**
     * Holds the running polling coroutine and is null when no polling runs; writes happen inside
     * synchronized(this).
     */
    private var _pollingJob: Job? = null

    private val _uiState = MutableStateFlow(LiveStreamCarouselUiState())
    val uiState: StateFlow<LiveStreamCarouselUiState> = _uiState

    private val notificationsDao = appDatabase.notifyScheduledLiveStreamsDao()
    private val streamDao = appDatabase.liveStreamDao()

    /**
     * Emits the ids of streams that have a scheduled notification, again each time the DAO flow
     * emits.
     */
    val scheduledNotifications = notificationsDao
        .getAll()
        .map { notifications: List<NotifyScheduledLiveStream> ->
            notifications.map { it.liveStreamId }
        }

    /**
     * Pages of 20 come from the DAO's paging source, and the remote mediator loads more through
     * the store when the database runs short.
     */
    @OptIn(ExperimentalPagingApi::class)
    val streams = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = LiveStreamRemoteMediator(appDatabase, store),
        pagingSourceFactory = {
            streamDao.pagingSource()
        }
    ).flow.map {
        // Ended streams are filtered per page after mapping, so they stay in the database but are
        // not shown; cachedIn shares the loaded pages across collectors for the life of the scope.
        it.map { entity -> LiveStream(entity) }
            .filter { !it.hasEnded }
    }
        .cachedIn(viewModelScope)

    init {
        observeStreams()
        observeViewerCounts()
    }

    private fun observeStreams() {
        store.liveStreamListSubscription.statePublisher
            .map { it.streams }
            .distinctUntilChanged()
            .onEach { result ->
                if (result is Result.Success) {
                    // Only live streams get counts; a result of 5 streams with 2 live fetches
                    // counts for those 2 ids. Because of distinctUntilChanged, an equal result
                    // does not fetch again.
                    val liveStreams = result.data.data.filter { it.isLive }
                    fetchStreamViewerCounts(liveStreams)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeViewerCounts() {
        store.viewerCountsSubscription.statePublisher
            .map { it.streamPresences }
            .distinctUntilChanged()
            .onEach { streamPresences ->
                _uiState.update {
                    // A null occupancy becomes 0, so every presence key gets a number.
                    it.copy(streamViewCounts = streamPresences.mapValues { (_, streamPresence) ->
                        streamPresence.occupancy ?: 0
                    })
                }
            }
            .launchIn(viewModelScope)
    }

    fun reportComment(comment: LiveChatComment) {
        store.dispatch(
            LiveStreamAction.ReportStreamComment(
                user = comment.author,
                liveStreamId = comment.liveStreamId,
                commentId = comment.id,
                commentedAt = Instant.ofEpochMilli(comment.timestamp ?: 0L).toEpochMilli()
            )
        )
    }

    fun startPolling() {
        // An existing loop is cancelled first, so at most one polling loop runs and a restart
        // reloads at once.
        if (_pollingJob != null) {
            stopPolling()
        }
        synchronized(this) {
            // Reloads the stream list once a minute until the job is cancelled.
            _pollingJob = viewModelScope.launch {
                // The first load runs immediately, then one runs every minute; cancelling during
                // delay ends the loop.
                repeat(Int.MAX_VALUE) {
                    loadStreams()
                    delay(1.minutes)
                }
            }
        }
    }

    fun stopPolling() {
        synchronized(this) {
            _pollingJob?.cancel()
            _pollingJob = null
        }
    }

    fun toggleLiveStreamNotification(
        liveStreamId: String,
        title: String,
        scheduledDate: OffsetDateTime,
        showSnackbar: Boolean,
    ) {
        viewModelScope.launch {
            // first() reads the current stored record, so the call toggles: an existing record is
            // removed, otherwise a notification is scheduled.
            notificationsDao.findById(liveStreamId).first()?.also { stream ->
                removeScheduledNotification(
                    stream = stream,
                    showSnackbar = showSnackbar,
                )
            } ?: run {
                scheduleNotificationForStream(
                    liveStreamId = liveStreamId,
                    title = title,
                    time = scheduledDate,
                    showSnackbar = showSnackbar,
                )
            }
        }
    }

    private suspend fun removeScheduledNotification(
        stream: NotifyScheduledLiveStream,
        showSnackbar: Boolean,
    ) {
        store.dispatch(
            LiveStreamAction.RemoveScheduledStreamNotification(stream = stream)
        )
        // Each action replaces the previous one in the UI state.
        _uiState.update {
            it.copy(scheduleNotificationAction = ScheduleNotificationAction.Remove(stream))
        }
        if (showSnackbar) {
            onShowSnackbar(R.string.notification_remove_snackbar_msg)
        }
    }

    private suspend fun scheduleNotificationForStream(
        liveStreamId: String,
        title: String,
        time: OffsetDateTime,
        showSnackbar: Boolean,
    ) {
        NotifyScheduledLiveStream(
            liveStreamId = liveStreamId,
            scheduledStartTime = time.toEpochSecond(),
            streamTitle = title,
        ).also { stream ->
            store.dispatch(
                LiveStreamAction.AddScheduledStreamNotification(stream = stream)
            )
            _uiState.update {
                it.copy(scheduleNotificationAction = ScheduleNotificationAction.Add(stream))
            }
        }
        if (showSnackbar) {
            onShowSnackbar(R.string.notification_schedule_snackbar_msg)
        }
    }

    fun subscribeToLiveStreamsStatusUpdates() {
        // Cancelling the old status job first keeps one status subscription at a time.
        unsubscribeFromLiveStreamStatusUpdates()
        store.dispatch(action = LiveStreamAction.SubscribeToLiveStreamsStatusUpdates(viewModelScope))
    }

    fun unsubscribeFromViewerCounts() {
        // The store is told to clear the job only when one existed.
        store.state().viewerCountSubscriptionJob?.also {
            it.cancel()
            store.dispatch(LiveStreamAction.SetViewerCountSubscriptionJob(null))
        }
    }

    internal fun unsubscribeFromLiveStreamStatusUpdates() {
        store.state().statusSubscriptionJob?.also {
            it.cancel()
            store.dispatch(LiveStreamAction.SetLiveStreamStatusSubscriptionJob(null))
        }
    }

    private fun loadStreams() {
        // A fresh UUID per call makes each poll its own operation.
        store.dispatch(
            LiveStreamAction.Fetch(operationId = UUID.randomUUID(), retry = true)
        )
    }

    internal fun fetchStreamViewerCounts(streams: List<LiveStream>) {
        // The previous viewer-count subscription is cancelled before the ids of the given streams
        // are sent.
        unsubscribeFromViewerCounts()
        store.dispatch(
            LiveStreamAction.FetchViewerCounts(
                streams.mapTo(arrayListOf(), LiveStream::id),
                viewModelScope
            )
        )
    }

    fun refresh() {
        // The UI is expected to act on this flag and then call onRefresh, which clears it.
        _uiState.update { it.copy(shouldRefresh = true) }
    }

    fun onRefresh() {
        _uiState.update { it.copy(shouldRefresh = false) }
    }
}
