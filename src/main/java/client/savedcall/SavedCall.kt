/*
 * Buffers a call's full response body and rebuilds the call around it.
 */
package client.savedcall

import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining

/**
 * Save current [HttpClientCall] to [SavedHttpCall].
 */
@OptIn(InternalAPI::class)
public suspend fun HttpClientCall.save(): HttpClientCall {
    // Drains the original channel; afterwards read the body from the returned call.
    val responseBody = response.rawContent.readRemaining().readBytes()
    return SavedHttpCall(client, request, response, responseBody)
}
