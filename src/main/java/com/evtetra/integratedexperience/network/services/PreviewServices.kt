/*
 * Answers IServices from in-memory preview data without using the network. Streams are converted
 * once from previewStreams, and chat comes from a mutable copy of previewLiveChatComments to which
 * sent comments are appended. Reactions, reports, blocks and post likes do nothing.
 */
package com.evtetra.integratedexperience.network.services

import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.LiveStreamPresence
import com.evtetra.integratedexperience.core.models.liveChat.previewLiveChatComments
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.services.LiveChatSnapshot
import com.evtetra.integratedexperience.core.storage.LiveStreamDto

import java.time.OffsetDateTime

/** Services for previews: the preview streams and chat, with sent comments kept in memory. */
class PreviewServices : IServices {
    private val comments = previewLiveChatComments.toMutableList()

    /**
     * Built at construction: each stream's scheduledDate becomes its toString(), and its status is
     * LIVE when isLive and "SCHEDULED" otherwise, so ENDED never appears.
     */
    private val streams = previewStreams.map {
        LiveStreamDto(
            it.id, it.title, it.description, it.presenter, it.products, it.playbackURL, it.thumbnailUrl,
            it.scheduledDate.toString(), if (it.isLive) LiveStreamDto.LIVE else "SCHEDULED",
        )
    }

    override suspend fun fetchLiveStreams() = streams

    /**
     * first throws NoSuchElementException for an id that is not among the preview streams.
     */
    override suspend fun fetchLiveStream(id: String) = streams.first { it.id == id }

    /**
     * toList copies the list, so later sends leave a returned snapshot unchanged; the presence is
     * built from the comment count, so 3 comments give a presence of 3.
     */
    override suspend fun fetchLiveChat(streamId: String) = LiveChatSnapshot(comments.toList(), LiveStreamPresence(comments.size))

    override suspend fun sendComment(streamId: String, author: Author, text: String) {
        // The id uses the size before adding: with 5 comments, the new one is "preview-5".
        comments.add(LiveChatComment("preview-${comments.size}", author, text))
    }

    override suspend fun sendReaction(streamId: String, author: Author, type: String) = Unit

    override suspend fun reportComment(streamId: String, author: Author, commentId: String, commentedAt: Long) = Unit

    override suspend fun reactToPost(postId: String, like: Boolean) = Unit

    override suspend fun reportPostComment(postId: String, commentId: String) = Unit

    override suspend fun blockUser(userId: String, blockedUserId: String) = Unit

    override suspend fun reportUser(userId: String, reportedUserId: String) = Unit

    /**
     * Authored by the first preview stream's presenter, dated OffsetDateTime.MIN, with no
     * products, images or videos.
     */
    override suspend fun fetchPost(id: String) = Post(
        id, previewStreams.first().presenter, "Preview post", null, OffsetDateTime.MIN, emptyList(), emptyList(), emptyList(), false,
    )
}
