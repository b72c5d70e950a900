/*
 * Implements IServices over HTTP against the environment's backend, sending and reading JSON.
 * Every call goes through request, which runs on the IO dispatcher, writes an optional JSON body,
 * throws IOException on a status outside 2xx and parses the reply as a JSON object. The to*
 * helpers turn replies into LiveStreamDto, Post, User, Product and LiveChatComment, and fromAuthor
 * builds the author part of each chat request body. Required keys are read with get*, which throws
 * JSONException when a key is absent, and optional keys are read with opt*.
 */
package com.evtetra.integratedexperience.network.services

import com.evtetra.integratedexperience.core.models.Category
import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.LiveStreamPresence
import com.evtetra.integratedexperience.core.models.post.ChatHistory
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.core.models.post.PostImage
import com.evtetra.integratedexperience.core.models.post.PostVideo
import com.evtetra.integratedexperience.core.models.post.VODChatReaction
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.core.models.products.ProductPricing
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.services.LiveChatSnapshot
import com.evtetra.integratedexperience.core.storage.LiveStreamDto
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/** The integrated experience's services at the environment's backend: live streams, their chat and posts (JSON over HTTP). */
class IEService(private val environmentDto: IEEnvironmentDTO) : IServices {
    private val baseUrl get() = environmentDto.backendUrl + "/ie/livestreams"

    /**
     * The reply must be an object whose "streams" array holds one object per stream; an empty
     * array gives an empty list.
     */
    override suspend fun fetchLiveStreams(): List<LiveStreamDto> =
        request("GET", baseUrl, null).getJSONArray("streams").let { list ->
            (0 until list.length()).map { toStream(list.getJSONObject(it)) }
        }

    override suspend fun fetchLiveStream(id: String) = toStream(request("GET", "$baseUrl/$id", null))

    override suspend fun fetchLiveChat(streamId: String): LiveChatSnapshot {
        val json = request("GET", "$baseUrl/$streamId/comments", null)
        val list = json.getJSONArray("comments")
        // Sets liveStreamId on each parsed comment from the requested streamId; occupancy is a
        // required key and becomes the presence.
        val comments = (0 until list.length()).map { toComment(list.getJSONObject(it)).copy(liveStreamId = streamId) }
        return LiveChatSnapshot(comments, LiveStreamPresence(json.getInt("occupancy")))
    }

    override suspend fun sendComment(streamId: String, author: Author, text: String) {
        // JSONObject.put returns the same object, so the body is the author's fields plus text.
        request("POST", "$baseUrl/$streamId/comments", fromAuthor(author).put("text", text))
    }

    override suspend fun sendReaction(streamId: String, author: Author, type: String) {
        request("POST", "$baseUrl/$streamId/reactions", fromAuthor(author).put("type", type))
    }

    override suspend fun reportComment(streamId: String, author: Author, commentId: String, commentedAt: Long) {
        request("POST", "$baseUrl/$streamId/reports", fromAuthor(author).put("commentId", commentId).put("commentedAt", commentedAt))
    }

    override suspend fun reactToPost(postId: String, like: Boolean) {
        // Removing a like is also a POST: a like of false sends type LIKE with remove true.
        request("POST", environmentDto.backendUrl + "/ie/posts/$postId/reactions", JSONObject().put("type", "LIKE").put("remove", !like))
    }

    override suspend fun reportPostComment(postId: String, commentId: String) {
        request("POST", environmentDto.backendUrl + "/ie/posts/$postId/reports", JSONObject().put("commentId", commentId))
    }

    override suspend fun blockUser(userId: String, blockedUserId: String) {
        // The path names the user being blocked and the body names the user doing the blocking;
        // reportUser splits its ids the same way.
        request("POST", environmentDto.backendUrl + "/ie/users/$blockedUserId/blocks", JSONObject().put("userId", userId))
    }

    override suspend fun reportUser(userId: String, reportedUserId: String) {
        request("POST", environmentDto.backendUrl + "/ie/users/$reportedUserId/reports", JSONObject().put("userId", userId))
    }

    override suspend fun fetchPost(id: String): Post {
        val json = request("GET", environmentDto.backendUrl + "/ie/posts/" + id, null)
        // videos is required, so getJSONArray throws when it is absent, while missing images and
        // products become empty arrays.
        val videos = json.getJSONArray("videos")
        val images = json.optJSONArray("images") ?: JSONArray()
        return Post(
            json.getString("id"),
            toUser(json.getJSONObject("author")),
            json.getString("content"),
            json.optJSONObject("category")?.let { Category(it.getString("id"), it.getString("name")) },
            OffsetDateTime.parse(json.getString("publishedAt")),
            toProducts(json.optJSONArray("products") ?: JSONArray()),
            (0 until images.length()).map { PostImage(images.getJSONObject(it).getString("url")) },
            (0 until videos.length()).map { index ->
                val video = videos.getJSONObject(index)
                // optString returns "" for a missing key, so ifEmpty maps a missing or empty
                // thumbnailUrl to null; chatHistory is optional, but once present both of its
                // arrays are required.
                PostVideo(
                    video.getString("id"), video.getString("playbackUrl"), video.optString("thumbnailUrl").ifEmpty { null },
                    video.optJSONObject("chatHistory")?.let { chat ->
                        val messages = chat.getJSONArray("messages")
                        val reactions = chat.getJSONArray("reactions")
                        ChatHistory(
                            (0 until messages.length()).map { toComment(messages.getJSONObject(it)) },
                            (0 until reactions.length()).map {
                                val reaction = reactions.getJSONObject(it)
                                VODChatReaction(reaction.getString("type"), reaction.getLong("relativeTimeStampInMilliseconds"))
                            },
                        )
                    },
                )
            },
            json.optBoolean("viewerLiked"),
        )
    }

    /**
     * has is checked first because getLong throws on a missing key; hidden is false when absent.
     */
    private fun toComment(comment: JSONObject) = LiveChatComment(
        comment.getString("id"), toAuthor(comment.getJSONObject("author")), comment.getString("text"), comment.optBoolean("hidden"),
        if (comment.has("relativeTimeStampInMilliseconds")) comment.getLong("relativeTimeStampInMilliseconds") else null,
    )

    /**
     * Only id, picture, username and displayName come from the JSON, and the other fields are
     * null; a missing username becomes "" rather than null.
     */
    private fun toUser(json: JSONObject) = User(
        json.getString("id"), json.optString("picture").ifEmpty { null }, json.optString("username"),
        null, null, null, json.getString("displayName"), null, null,
    )

    /**
     * Both id and productNumber take productNumber; optDouble yields NaN for a missing or
     * non-numeric price, which takeIf turns into null, so isDiscounted then returns false; reviews
     * are null and energy labels are empty.
     */
    private fun toProducts(products: JSONArray) = (0 until products.length()).map { index ->
        val product = products.getJSONObject(index)
        Product(
            product.getString("productNumber"), product.optString("shortDescription"), product.getString("productNumber"),
            product.optString("baseImageURL").ifEmpty { null },
            ProductPricing(product.optDouble("sellingPrice").takeIf { !it.isNaN() }, product.optDouble("qvcPrice").takeIf { !it.isNaN() }),
            null, emptyList(),
        )
    }

    /**
     * org.json's put removes the key when the value is null, so a null photoURL is left out of the
     * body.
     */
    private fun fromAuthor(author: Author) =
        JSONObject().put("userId", author.userId).put("nickname", author.nickname).put("photoURL", author.photoURL)

    private fun toAuthor(json: JSONObject) =
        Author(json.getString("nickname"), json.getString("userId"), json.optString("photoURL").ifEmpty { null })

    /**
     * A missing description or playbackURL becomes "" while a missing thumbnailUrl becomes null;
     * content keeps its empty default.
     */
    private fun toStream(json: JSONObject): LiveStreamDto {
        return LiveStreamDto(
            json.getString("id"),
            json.getString("title"),
            json.optString("description"),
            toUser(json.getJSONObject("presenter")),
            toProducts(json.optJSONArray("products") ?: JSONArray()),
            json.optString("playbackURL"),
            json.optString("thumbnailUrl").ifEmpty { null },
            json.getString("scheduledDate"),
            json.getString("status"),
        )
    }

    private suspend fun request(method: String, url: String, body: JSONObject?): JSONObject = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            // Reading responseCode sends the request; a status outside 2xx throws an IOException
            // naming the method, URL and code before any body is read.
            if (connection.responseCode !in 200..299) throw IOException("$method $url: ${connection.responseCode}")
            // Every reply, including those of POSTs whose result is dropped, must parse as a JSON
            // object, or the constructor throws JSONException.
            JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
