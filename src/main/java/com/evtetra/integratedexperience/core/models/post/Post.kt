package com.evtetra.integratedexperience.core.models.post

import com.evtetra.integratedexperience.core.models.Category
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.core.models.user.User

import java.time.OffsetDateTime

/** A community post: its author's text with images, videos and tagged products. */
data class Post(
    val id: String,
    val author: User,
    val content: String,
    val category: Category?,
    val publishedAt: OffsetDateTime,
    val products: List<Product>,
    val images: List<PostImage>,
    val videos: List<PostVideo>,
    val viewerLiked: Boolean,
)

data class PostImage(val url: String)

/** A video of a post; a replayed live stream carries its chat history. */
data class PostVideo(val id: String, val playbackUrl: String, val thumbnailUrl: String?, val chatHistory: ChatHistory?)

data class ChatHistory(val messages: List<LiveChatComment>, val reactions: List<VODChatReaction>)

/** A reaction sent during the live stream, at its time in the recording. */
data class VODChatReaction(val type: String, val relativeTimeStampInMilliseconds: Long)
