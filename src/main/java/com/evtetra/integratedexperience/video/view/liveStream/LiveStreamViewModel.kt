/*
 * Drives the screen for one live stream by turning the shared LiveStreamStore's published state
 * into a single LiveStreamPlayerUiState and by sending user actions back to the store. Creating
 * the view model fetches the stream and starts tracking its load status. Comments, viewer presence
 * and reactions are tracked only after observeLiveStreamChanges is called. Each collector runs in
 * viewModelScope and writes its own fields into the shared state with update, so the collectors do
 * not overwrite each other's fields.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.defaultLiveStreamPresence
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.store.LiveStreamAction
import com.evtetra.integratedexperience.store.LiveStreamStore
import com.evtetra.integratedexperience.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class LiveStreamViewModel(
    private val streamId: String,
    private val store: LiveStreamStore,
    private val userStore: UserStore
) : ViewModel() {
    /**
     * Holds the one mutable UI state; the screen reads it only through the read-only uiState.
     */
    private val _uiState: MutableStateFlow<LiveStreamPlayerUiState> =
        MutableStateFlow(LiveStreamPlayerUiState())
    val uiState: StateFlow<LiveStreamPlayerUiState> = _uiState.asStateFlow()

    /**
     * Reads straight from the local database rather than the store's state, and emits null while
     * no stored row for streamId exists.
     */
    val stream: Flow<LiveStream?> =
        store.appDatabase.liveStreamDao().loadStreamWithUserProducts(streamId).map {
            return@map it?.let { liveStreamDto -> LiveStream(liveStreamDto) }
        }

    /**
     * True while a scheduled-notification row exists for this stream, so it follows inserts and
     * deletes in that table.
     */
    val isScheduled: Flow<Boolean> =
        store.appDatabase.notifyScheduledLiveStreamsDao().findById(streamId).map { it != null }

    /**
     * Dispatches the fetch first, then starts collecting, so the loading state follows the result
     * the store publishes.
     */
    init {
        fetchLiveStream()
        observeLiveStream()
    }

    fun fetchLiveStream() {
        store.dispatch(LiveStreamAction.FetchStream(streamId))
    }

    /**
     * Maps the store's stream result to two flags: Success clears both, Error sets hasError, and
     * any other result (such as pending) shows loading. distinctUntilChanged skips re-emissions of
     * an equal result.
     */
    private fun observeLiveStream() {
        store.liveStreamSubscription.statePublisher
            .map { it.stream }
            .distinctUntilChanged()
            .onEach { liveStreamResult ->
                when (liveStreamResult) {
                    is Result.Success -> {
                        _uiState.update {
                            it.copy(isLoading = false, hasError = false)
                        }
                    }
                    is Result.Error -> {
                        _uiState.update {
                            it.copy(isLoading = false, hasError = true)
                        }
                    }
                    else -> {
                        _uiState.update {
                            it.copy(isLoading = true, hasError = false)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each call starts a new set of collectors in viewModelScope, alongside any started by earlier
     * calls.
     */
    fun observeLiveStreamChanges() {
        observeLiveStreamComments()
        observeLiveStreamPresence()
        observeLiveStreamReactions()
    }

    private fun observeLiveStreamComments() {
        store.liveStreamCommentsSubscription.statePublisher
            .map { it.liveStreamComments }
            .distinctUntilChanged()
            .onEach { commentList ->
                userStore.state().blockedUsers.let map@{ blockedUsers ->
                    when (blockedUsers) {
                        is Result.Success -> {
                            // Blocked authors are removed only when the blocked list loaded as
                            // Success. Otherwise only hidden comments are dropped.
                            val updatedCommentList = commentList
                                .asSequence()
                                .excluding(blockedUsers.data)
                                .filterNot { comment ->
                                    comment.isHidden
                                }.toList()

                            _uiState.update {
                                it.copy(comments = updatedCommentList)
                            }
                        }
                        else -> {
                            _uiState.update {
                                it.copy(comments = commentList.filter { comment ->
                                    !comment.isHidden
                                })
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Drops comments written by any of the blocked users.
    private fun Sequence<LiveChatComment>.excluding(blockedUsers: List<String>): Sequence<LiveChatComment> {
        // A comment is dropped if its author id equals any blocked id, for example author "u2"
        // with blocked ["u1","u2"].
        return filterNot { liveChatComment ->
            blockedUsers.any {
                it == liveChatComment.author.id
            }
        }
    }

    fun clearComments() {
        store.dispatch(LiveStreamAction.ClearComments)
    }

    private fun observeLiveStreamPresence() {
        store.viewerCountsSubscription.statePublisher
            .map { it.streamPresences }
            .distinctUntilChanged()
            .onEach { presences ->
                _uiState.update {
                    // Picks this stream's entry from the map of all presences and falls back to
                    // defaultLiveStreamPresence when the stream has no entry.
                    it.copy(presence = presences.getOrElse(streamId) { defaultLiveStreamPresence })
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeLiveStreamReactions() {
        store.liveStreamReactionSubscription.statePublisher
            .map { it.liveStreamReactions }
            .distinctUntilChanged()
            .filter { liveReactionList ->
                liveReactionList.isNotEmpty()
            }
            .onEach {
                _uiState.update { it.copy(showParticles = true) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Clears the flag and empties the store's reaction list, so the next non-empty list is a
     * change and shows particles again.
     */
    fun markReactionEnded() {
        _uiState.update { it.copy(showParticles = false) }
        store.dispatch(LiveStreamAction.SetLiveStreamReactionResult(emptyList()))
    }

    fun subscribeToLiveChat() {
        // Cancels any running comment job before asking the store for a new one, so two comment
        // subscriptions do not run side by side.
        unsubscribeFromComments()
        store.dispatch(LiveStreamAction.FetchComments(streamId, viewModelScope))
    }

    internal fun unsubscribeFromLiveStreamStatusUpdates() {
        // Does nothing when no status job is stored; otherwise cancels the job and clears the
        // reference in the store.
        store.state().statusSubscriptionJob?.let {
            it.cancel()
            store.dispatch(LiveStreamAction.SetLiveStreamStatusSubscriptionJob(null))
        }
    }

    fun unsubscribeFromComments() {
        store.state().commentSubscriptionJob?.let {
            it.cancel()
            store.dispatch(LiveStreamAction.SetCommentsSubscriptionJob(null))
        }
    }

    fun likeStream(author: Author) {
        store.dispatch(
            LiveStreamAction.LikeStream(
                author,
                "heart",
                streamId
            )
        )
    }

    fun sendComment(user: User?, commentText: String) {
        // A null user sends nothing; otherwise the author is built from the user's display name,
        // id and profile image URL.
        user?.apply {
            store.dispatch(
                LiveStreamAction.SendComment(
                    Author(displayName, userId, profileImageURL),
                    commentText,
                    streamId
                )
            )
        }
    }

    fun subscribeToLiveStreamStatus() {
        unsubscribeFromLiveStreamStatusUpdates()
        // The subscription is started in viewModelScope, so it ends when this view model is
        // cleared.
        store.dispatch(LiveStreamAction.SubscribeToLiveStreamsStatusUpdates(viewModelScope))
    }

    fun setShouldReopenPip(shouldReopenPip: Boolean) {
        _uiState.update { it.copy(shouldReopenPip = shouldReopenPip) }
    }

    fun getAnalyticsDispatcher(): AnalyticsDispatcher = store.analyticsDispatcher
}
