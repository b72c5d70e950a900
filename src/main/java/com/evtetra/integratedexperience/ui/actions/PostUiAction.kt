/*
 * Actions raised from a post: liking it given the viewer's current like state, opening its details
 * or a video, and opening a user's profile.
 */
package com.evtetra.integratedexperience.ui.actions

sealed interface PostUiAction : UiAction {
    data class LikePost(val postId: String, val viewerLiked: Boolean) : PostUiAction

    data class ViewPostDetails(val postId: String, val fromComment: Boolean? = null) : PostUiAction

    data class OpenPostVideo(val postId: String, val videoId: String) : PostUiAction

    data class ViewUserProfile(val userId: String) : PostUiAction
}
