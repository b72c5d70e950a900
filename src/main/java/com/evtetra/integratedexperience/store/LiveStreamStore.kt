/*
 * Holds all live-stream state in one MutableStateFlow, and dispatch is the only way to change it.
 * Each LiveStreamAction becomes one of three things: an immediate state update, a coroutine in the
 * store's own scope, or a polling loop launched in a scope the caller passes in. Every state write
 * goes through update with copy, so coroutines running in parallel replace single fields without
 * losing each other's writes. Polling jobs are kept in the state where callers can read them, and
 * the Set…Job actions overwrite those references without cancelling anything. The factory builds
 * stores on Dispatchers.IO, and its preview variants take other services, databases and
 * dispatchers.
 */
package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.LiveStreamPresence
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.models.state.PagedLiveStreamData
import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.storage.notify.NotifyScheduledLiveStream
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcherStub
import com.evtetra.integratedexperience.network.services.IEService
import com.evtetra.integratedexperience.network.services.PreviewServices

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.UUID

/**
 * Immutable snapshot published to observers. stream and streams are null until their first fetch
 * starts, then Loading, then Success or Error. streamPresences is keyed by stream id and is only
 * added to or replaced, never emptied, by this store.
 */
data class LiveStreamState(
    val stream: Result<LiveStream>? = null,
    val liveStreamComments: List<LiveChatComment> = emptyList(),
    val streamPresences: Map<String, LiveStreamPresence> = emptyMap(),
    val liveStreamReactions: List<String> = emptyList(),
    val statusSubscriptionJob: Job? = null,
    val commentSubscriptionJob: Job? = null,
    val streams: Result<PagedLiveStreamData>? = null,
    val viewerCountSubscriptionJob: Job? = null,
)

/** What a view observes of a store: its state as it changes. */
class StoreSubscription<S>(val statePublisher: StateFlow<S>)

/**
 * Every request the store accepts. The actions that carry a CoroutineScope start loops that run as
 * long as that scope, not as long as the store.
 */
sealed interface LiveStreamAction {
    data class FetchStream(val streamId: String) : LiveStreamAction
    data class FetchComments(val streamId: String, val scope: CoroutineScope) : LiveStreamAction
    data object ClearComments : LiveStreamAction
    data class SendComment(val author: Author, val text: String, val streamId: String) : LiveStreamAction
    data class LikeStream(val author: Author, val type: String, val streamId: String) : LiveStreamAction
    data class SetLiveStreamReactionResult(val reactions: List<String>) : LiveStreamAction
    data class SubscribeToLiveStreamsStatusUpdates(val scope: CoroutineScope) : LiveStreamAction
    data class SetLiveStreamStatusSubscriptionJob(val job: Job?) : LiveStreamAction
    data class SetCommentsSubscriptionJob(val job: Job?) : LiveStreamAction
    /**
     * operationId is copied into the resulting PagedLiveStreamData, so a reader can tell which
     * request produced it.
     */
    data class Fetch(val operationId: UUID, val retry: Boolean) : LiveStreamAction
    data class LoadStreams(val result: Result<PagedLiveStreamData>) : LiveStreamAction
    data class FetchViewerCounts(val streamIds: List<String>, val scope: CoroutineScope) : LiveStreamAction
    data class SetViewerCountSubscriptionJob(val job: Job?) : LiveStreamAction
    data class ReportStreamComment(val user: Author, val liveStreamId: String, val commentId: String, val commentedAt: Long) : LiveStreamAction
    data class AddScheduledStreamNotification(val stream: NotifyScheduledLiveStream) : LiveStreamAction
    data class RemoveScheduledStreamNotification(val stream: NotifyScheduledLiveStream) : LiveStreamAction
}

/**
 * Live streams, their chat, viewer counts and reactions. Streams fetched are written to the
 * database, which the screens observe; chat and stream status are polled while subscribed.
 */
class LiveStreamStore(
    private val services: IServices,
    val appDatabase: AppDatabase,
    val environmentDto: IEEnvironmentDTO,
    val analyticsDispatcher: AnalyticsDispatcher,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the store's other coroutines. The
     * injected dispatcher decides where fetches and database writes run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Written only through update, whose compare-and-set retries a read-modify-write instead of
     * overwriting a concurrent change.
     */
    private val _state = MutableStateFlow(LiveStreamState())

    /**
     * All five subscriptions wrap the same StateFlow, so each observer receives the whole
     * LiveStreamState and reads its own fields.
     */
    val liveStreamSubscription = StoreSubscription(_state)
    val liveStreamCommentsSubscription = liveStreamSubscription
    val viewerCountsSubscription = liveStreamSubscription
    val liveStreamReactionSubscription = liveStreamSubscription
    val liveStreamListSubscription = liveStreamSubscription

    /**
     * Synchronous read of the latest snapshot, for callers outside a flow collector.
     */
    fun state(): LiveStreamState = _state.value

    /**
     * Returns at once: network work is launched, and only the two scheduled-notification branches
     * call the DAO directly on the caller's thread.
     */
    fun dispatch(action: LiveStreamAction) {
        when (action) {
            is LiveStreamAction.FetchStream -> scope.launch {
                // Loading is published before the request so observers can show progress. Every
                // FetchStream writes the same single stream field, whichever id it asks for.
                _state.update { it.copy(stream = Result.Loading) }
                val result = try {
                    // If either the fetch or the database insert throws, the catch turns it into
                    // Result.Error, so a fetched stream whose insert fails is still reported as an
                    // error.
                    val dto = services.fetchLiveStream(action.streamId)
                    appDatabase.liveStreamDao().insertAll(listOf(dto))
                    Result.Success(LiveStream(dto))
                } catch (e: Exception) {
                    Result.Error(e)
                }
                _state.update { it.copy(stream = result) }
            }
            is LiveStreamAction.FetchComments -> {
                // Polls the chat immediately and then every POLL_MILLIS until the passed scope is
                // cancelled. The earlier commentSubscriptionJob reference in state is replaced,
                // not cancelled.
                val job = action.scope.launch {
                    while (isActive) {
                        fetchLiveChat(action.streamId)
                        delay(POLL_MILLIS)
                    }
                }
                _state.update { it.copy(commentSubscriptionJob = job) }
            }
            is LiveStreamAction.ClearComments -> _state.update { it.copy(liveStreamComments = emptyList()) }
            is LiveStreamAction.SendComment -> scope.launch {
                // A send error is swallowed, and the chat is refetched either way, so a sent
                // comment shows without waiting for the next poll round.
                runCatching { services.sendComment(action.streamId, action.author, action.text) }
                fetchLiveChat(action.streamId)
            }
            is LiveStreamAction.LikeStream -> scope.launch {
                // The reaction list becomes just this type, whether or not the send succeeded, and
                // any earlier entries are dropped.
                runCatching { services.sendReaction(action.streamId, action.author, action.type) }
                _state.update { it.copy(liveStreamReactions = listOf(action.type)) }
            }
            is LiveStreamAction.SetLiveStreamReactionResult -> _state.update { it.copy(liveStreamReactions = action.reactions) }
            is LiveStreamAction.SubscribeToLiveStreamsStatusUpdates -> {
                // Unlike the chat loop, this loop waits first, so the first refresh comes 2 s
                // after subscribing. Example: with three stored streams of which one fails to
                // fetch, the round writes back two rows, and the failed one keeps its old row.
                val job = action.scope.launch {
                    while (isActive) {
                        delay(POLL_MILLIS)
                        // first takes a single emission of the stored list instead of collecting
                        // the DAO flow forever.
                        val stored = appDatabase.liveStreamDao().loadStreams().first()
                        appDatabase.liveStreamDao().insertAll(stored.mapNotNull { runCatching { services.fetchLiveStream(it.id) }.getOrNull() })
                    }
                }
                _state.update { it.copy(statusSubscriptionJob = job) }
            }
            is LiveStreamAction.SetLiveStreamStatusSubscriptionJob -> _state.update { it.copy(statusSubscriptionJob = action.job) }
            is LiveStreamAction.SetCommentsSubscriptionJob -> _state.update { it.copy(commentSubscriptionJob = action.job) }
            is LiveStreamAction.Fetch -> {
                // Loading is set before the launch, so state() read right after dispatch already
                // shows it.
                _state.update { it.copy(streams = Result.Loading) }
                scope.launch {
                    // With retry, a failed fetch is tried once more before the error is kept.
                    var result: Result<PagedLiveStreamData> = Result.Loading
                    // result starts as Loading only so that the first pass runs; each pass that
                    // runs replaces it, so Loading is never what gets published. The second
                    // attempt follows the first with no delay, and a first-pass Success skips it.
                    repeat(if (action.retry) 2 else 1) {
                        if (result !is Result.Success) {
                            result = try {
                                val dtos = services.fetchLiveStreams()
                                appDatabase.liveStreamDao().insertAll(dtos)
                                Result.Success(PagedLiveStreamData(dtos.map(::LiveStream), action.operationId))
                            } catch (e: Exception) {
                                Result.Error(e)
                            }
                        }
                    }
                    _state.update { it.copy(streams = result) }
                }
            }
            is LiveStreamAction.LoadStreams -> _state.update { it.copy(streams = action.result) }
            is LiveStreamAction.FetchViewerCounts -> {
                // Each round fetches the ids one after another and only then pauses, so one round
                // lasts the sum of the fetch times plus POLL_MILLIS. An id whose fetch fails keeps
                // its previous presence.
                val job = action.scope.launch {
                    while (isActive) {
                        // Only the presences are kept: the comments shown belong to the stream being watched.
                        action.streamIds.forEach { id ->
                            runCatching { services.fetchLiveChat(id) }.getOrNull()?.also { chat ->
                                _state.update { it.copy(streamPresences = it.streamPresences + (id to chat.presence)) }
                            }
                        }
                        delay(POLL_MILLIS)
                    }
                }
                // Replaces the stored job reference; an earlier viewer-count job is not cancelled
                // here.
                _state.update { it.copy(viewerCountSubscriptionJob = job) }
            }
            is LiveStreamAction.SetViewerCountSubscriptionJob -> _state.update { it.copy(viewerCountSubscriptionJob = action.job) }
            is LiveStreamAction.ReportStreamComment -> scope.launch {
                // Fire and forget: any failure is swallowed and no state changes.
                runCatching { services.reportComment(action.liveStreamId, action.user, action.commentId, action.commentedAt) }
            }
            is LiveStreamAction.AddScheduledStreamNotification -> appDatabase.notifyScheduledLiveStreamsDao().insert(action.stream)
            is LiveStreamAction.RemoveScheduledStreamNotification ->
                appDatabase.notifyScheduledLiveStreamsDao().delete(action.stream.liveStreamId)
        }
    }

    /**
     * Shared by the comment poll and SendComment. On failure it returns without touching state, so
     * the last comments stay on screen. On success the comments are replaced wholesale, while the
     * presence is merged under streamId next to the ones FetchViewerCounts collects.
     */
    private suspend fun fetchLiveChat(streamId: String) {
        val chat = try {
            services.fetchLiveChat(streamId)
        } catch (e: Exception) {
            return
        }
        _state.update {
            it.copy(liveStreamComments = chat.comments, streamPresences = it.streamPresences + (streamId to chat.presence))
        }
    }

    companion object {
        /**
         * Pause between rounds of the chat, stream-status and viewer-count polls.
         */
        const val POLL_MILLIS = 2_000L
    }
}

/**
 * Builds stores on Dispatchers.IO with an IEService built from the environment.
 */
object LiveStreamStoreFactory {
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = LiveStreamStore(IEService(environmentDto), appDatabase, environmentDto, analyticsDispatcher, Dispatchers.IO)

    /**
     * Preview store wired to PreviewServices, AppDatabase.getInMemoryInstance, a default
     * environment and the analytics stub.
     */
    fun createPreviewStore(context: Context) = LiveStreamStore(
        PreviewServices(), AppDatabase.getInMemoryInstance(context), IEEnvironmentDTO(), AnalyticsDispatcherStub(), Dispatchers.IO
    )

    /**
     * Takes every dependency, including the dispatcher, so the store's coroutines can be run on
     * any dispatcher, for example a test one.
     */
    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = LiveStreamStore(services, appDatabase, IEEnvironmentDTO(), analyticsDispatcher, dispatcher)
}
