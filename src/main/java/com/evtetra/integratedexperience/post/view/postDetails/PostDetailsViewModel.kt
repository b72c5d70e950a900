/*
 * Derives one post's screen state from PostsStore.posts, a map from post id to Result, and starts
 * the fetch for that id in init.
 */
package com.evtetra.integratedexperience.post.view.postDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.store.PostsStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

data class PostDetailsUiState(val isLoading: Boolean = true, val hasError: Boolean = false)

/** One post, fetched when this is created: the post once it arrives, and whether it is loading or failed. */
class PostDetailsViewModel(
    postId: String,
    postsStore: PostsStore,
    appDatabase: AppDatabase,
) : ViewModel() {
    /**
     * A missing entry counts as loading, as Loading does, so the initial state and a post not yet
     * fetched both show loading; an Error ends loading and sets hasError.
     */
    val uiState: StateFlow<PostDetailsUiState> = postsStore.posts.map { posts ->
        val result = posts[postId]
        PostDetailsUiState(isLoading = result == null || result is Result.Loading, hasError = result is Result.Error)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PostDetailsUiState())

    /**
     * Emits null until the entry is a Success, both while loading and after an error.
     */
    val post: Flow<Post?> = postsStore.posts.map { (it[postId] as? Result.Success)?.data }

    init {
        postsStore.fetchPost(postId)
    }
}
