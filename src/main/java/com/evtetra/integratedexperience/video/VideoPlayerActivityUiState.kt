/*
 * Holds the player's nullable stream, post and video ids and its picture-in-picture flag.
 */
package com.evtetra.integratedexperience.video

import androidx.compose.runtime.Stable

@Stable
data class VideoPlayerActivityUiState(
    val streamId: String? = null,
    val postId: String? = null,
    val videoId: String? = null,
    val isInPictureInPictureMode: Boolean = false
)
