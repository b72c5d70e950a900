/*
 * Declares the remote calls the stores make, each one a suspend function: fetching live streams,
 * their chat and posts, and sending comments, reactions, reports, blocks and user reports.
 * LiveChatSnapshot pairs a chat's comments with its presence, so a single fetch answers both.
 */
package com.evtetra.integratedexperience.core.services

import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.LiveStreamPresence
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.core.storage.LiveStreamDto

/** The integrated experience's remote services, as the stores call them. */
interface IServices {
    suspend fun fetchLiveStreams(): List<LiveStreamDto>

    suspend fun fetchLiveStream(id: String): LiveStreamDto

    suspend fun fetchLiveChat(streamId: String): LiveChatSnapshot

    suspend fun sendComment(streamId: String, author: Author, text: String)

    suspend fun sendReaction(streamId: String, author: Author, type: String)

    suspend fun reportComment(streamId: String, author: Author, commentId: String, commentedAt: Long)

    suspend fun fetchPost(id: String): Post

    /**
     * A like of true adds the viewer's like and false removes it; IEService sends false as a
     * reaction with remove set.
     */
    suspend fun reactToPost(postId: String, like: Boolean)

    suspend fun reportPostComment(postId: String, commentId: String)

    /**
     * userId is the user doing the blocking and blockedUserId is the user being blocked;
     * reportUser splits its two ids the same way.
     */
    suspend fun blockUser(userId: String, blockedUserId: String)

    suspend fun reportUser(userId: String, reportedUserId: String)
}

/** A live stream's chat as last fetched, with how many are watching. */
data class LiveChatSnapshot(val comments: List<LiveChatComment>, val presence: LiveStreamPresence)
