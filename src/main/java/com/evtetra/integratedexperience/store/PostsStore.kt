/*
 * Keeps a map from post id to that post's latest Result in a StateFlow. fetchPost fills the map,
 * reactPost patches a loaded entry, and reportComment only calls the service. Each change builds a
 * new map through update, so collectors receive a fresh value and coroutines running in parallel
 * don't lose each other's entries. All service calls run in the store's own scope on the injected
 * dispatcher.
 */
package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.models.post.Post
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The posts fetched so far, by id, each as its request's result. */
class PostsStore(
    private val services: IServices,
    val appDatabase: AppDatabase,
    val environmentDto: IEEnvironmentDTO,
    val analyticsDispatcher: AnalyticsDispatcher,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed request from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val _posts = MutableStateFlow<Map<String, Result<Post>>>(emptyMap())
    val posts: StateFlow<Map<String, Result<Post>>> = _posts

    /** Likes the post, or takes the like back when the viewer liked it, and keeps the post's new state. */
    fun reactPost(postId: String, viewerLiked: Boolean) {
        // The flag flips only after the service call succeeds, and only for a post already held as
        // Success; a missing or Loading entry is left as is. Example: viewerLiked = true sends
        // like = false and stores viewerLiked = false.
        scope.launch {
            runCatching { services.reactToPost(postId, like = !viewerLiked) }.onSuccess {
                _posts.update { posts ->
                    val post = posts[postId]
                    if (post is Result.Success) posts + (postId to Result.Success(post.data.copy(viewerLiked = !viewerLiked))) else posts
                }
            }
        }
    }

    fun reportComment(commentId: String, postId: String) {
        // Failures are swallowed and the map is not changed.
        scope.launch { runCatching { services.reportPostComment(postId, commentId) } }
    }

    fun fetchPost(id: String) {
        // Loading replaces any earlier Success for this id, so a refetch hides the loaded post
        // until the new result arrives.
        _posts.update { it + (id to Result.Loading) }
        scope.launch {
            val result = try {
                Result.Success(services.fetchPost(id))
            } catch (e: Exception) {
                Result.Error(e)
            }
            // Added to the latest map, so results for other ids that arrived meanwhile are kept.
            _posts.update { it + (id to result) }
        }
    }
}

object PostsStoreFactory {
    /**
     * Builds the store on Dispatchers.IO with an IEService built from the environment.
     */
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = PostsStore(IEService(environmentDto), appDatabase, environmentDto, analyticsDispatcher, Dispatchers.IO)

    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = PostsStore(services, appDatabase, IEEnvironmentDTO(), analyticsDispatcher, dispatcher)
}
