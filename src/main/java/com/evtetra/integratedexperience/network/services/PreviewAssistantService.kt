/*
 * Satisfies AssistantNetworkService with canned preview data and makes no network call, so every
 * result is a Result.Success.
 */
package com.evtetra.integratedexperience.network.services

import com.evtetra.integratedexperience.core.models.assistant.AssistantMessage
import com.evtetra.integratedexperience.core.models.assistant.AssistantQueryResult
import com.evtetra.integratedexperience.core.models.assistant.getPreviewAssistantQueryResult
import com.evtetra.integratedexperience.core.models.assistant.getPreviewSuggestedSearchTerms
import com.evtetra.integratedexperience.core.models.post.getPreviewPosts
import com.evtetra.integratedexperience.core.models.products.getPreviewProducts
import com.evtetra.integratedexperience.core.services.AssistantNetworkService
import com.evtetra.integratedexperience.core.store.Result
import java.util.UUID

internal class PreviewAssistantService : AssistantNetworkService {

    override suspend fun performSearch(
        query: String?,
        previousMessages: List<AssistantMessage>,
        sessionId: String?
    ): Result<AssistantMessage> {
        return Result.Success(
            AssistantMessage.SystemMessage(
                AssistantQueryResult(
                    query = query,
                    text = getPreviewAssistantQueryResult().text + UUID.randomUUID(),
                    conversationId = sessionId ?: UUID.randomUUID().toString(),
                    posts = getPreviewPosts(),
                    products = getPreviewProducts()
                )
            )
        )
    }

    override suspend fun fetchSuggestedSearchTerms(): Result<List<String>> {
        // The preview terms are returned as they are on every call.
        return Result.Success(getPreviewSuggestedSearchTerms())
    }
}
