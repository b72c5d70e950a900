package com.evtetra.integratedexperience.post.view

import androidx.lifecycle.ViewModel
import com.evtetra.integratedexperience.store.PostsStore

/** The post actions a viewer takes: liking a post and reporting a comment on it. */
class PostViewModel(private val posts: PostsStore) : ViewModel() {
    fun reactPost(postId: String, viewerLiked: Boolean) = posts.reactPost(postId, viewerLiked)

    fun reportComment(commentId: String, postId: String) = posts.reportComment(commentId, postId)
}
