package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.LiveStreamPresence
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.network.services.IEService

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

data class LiveStreamState(
    val stream: Result<LiveStream>? = null,
    val liveStreamComments: List<LiveChatComment> = emptyList(),
    val streamPresences: Map<String, LiveStreamPresence> = emptyMap(),
    val liveStreamReactions: List<String> = emptyList(),
    val statusSubscriptionJob: Job? = null,
    val commentSubscriptionJob: Job? = null,
)

/** What a view observes of a store: its state as it changes. */
class StoreSubscription<S>(val statePublisher: StateFlow<S>)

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
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val _state = MutableStateFlow(LiveStreamState())

    val liveStreamSubscription = StoreSubscription(_state)
    val liveStreamCommentsSubscription = liveStreamSubscription
    val viewerCountsSubscription = liveStreamSubscription
    val liveStreamReactionSubscription = liveStreamSubscription

    fun state(): LiveStreamState = _state.value

    fun dispatch(action: LiveStreamAction) {
        when (action) {
            is LiveStreamAction.FetchStream -> scope.launch {
                _state.update { it.copy(stream = Result.Loading) }
                val result = try {
                    val dto = services.fetchLiveStream(action.streamId)
                    appDatabase.liveStreamDao().insertAll(listOf(dto))
                    Result.Success(LiveStream(dto))
                } catch (e: Exception) {
                    Result.Error(e)
                }
                _state.update { it.copy(stream = result) }
            }
            is LiveStreamAction.FetchComments -> {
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
                runCatching { services.sendComment(action.streamId, action.author, action.text) }
                fetchLiveChat(action.streamId)
            }
            is LiveStreamAction.LikeStream -> scope.launch {
                runCatching { services.sendReaction(action.streamId, action.author, action.type) }
                _state.update { it.copy(liveStreamReactions = listOf(action.type)) }
            }
            is LiveStreamAction.SetLiveStreamReactionResult -> _state.update { it.copy(liveStreamReactions = action.reactions) }
            is LiveStreamAction.SubscribeToLiveStreamsStatusUpdates -> {
                val job = action.scope.launch {
                    while (isActive) {
                        delay(POLL_MILLIS)
                        val stored = appDatabase.liveStreamDao().loadStreams().first()
                        appDatabase.liveStreamDao().insertAll(stored.mapNotNull { runCatching { services.fetchLiveStream(it.id) }.getOrNull() })
                    }
                }
                _state.update { it.copy(statusSubscriptionJob = job) }
            }
            is LiveStreamAction.SetLiveStreamStatusSubscriptionJob -> _state.update { it.copy(statusSubscriptionJob = action.job) }
            is LiveStreamAction.SetCommentsSubscriptionJob -> _state.update { it.copy(commentSubscriptionJob = action.job) }
        }
    }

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
        const val POLL_MILLIS = 2_000L
    }
}

object LiveStreamStoreFactory {
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = LiveStreamStore(IEService(environmentDto), appDatabase, environmentDto, analyticsDispatcher, Dispatchers.IO)

    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = LiveStreamStore(services, appDatabase, IEEnvironmentDTO(), analyticsDispatcher, dispatcher)
}
