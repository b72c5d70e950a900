package client.savedcall

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

/**
 * A completed [HttpClientCall] whose response body is held in memory, so it can be read multiple times.
 */
public class SavedHttpCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : HttpClientCall(client) {

    private val bodyReady = true

    /**
     * Both are replaced so they point back to this call rather than the original one.
     */
    init {
        this.request = DelegatingRequest(this, request)
        this.response = SavedResponse(this, responseBody, response)
    }

    /**
     * Always true, so the body may be received more than once.
     */
    override val allowDoubleReceive: Boolean get() = bodyReady

    /**
     * Each call builds a new channel over the same bytes.
     */
    override suspend fun getResponseContent(): ByteReadChannel = ByteReadChannel(responseBody)
}
