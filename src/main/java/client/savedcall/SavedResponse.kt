package client.savedcall

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * [HttpResponse] wrapper that replaces the call with the given [SavedHttpCall].
 */
@OptIn(InternalAPI::class)
internal class SavedResponse(
    override val call: SavedHttpCall,
    private val body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {

    private val job = Job()

    /**
     * Adding a new Job replaces the origin's Job element in this context.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + job

    /**
     * Metadata is copied once at construction, not read from origin later.
     */
    override val status: HttpStatusCode = origin.status
    override val version: HttpProtocolVersion = origin.version
    override val headers: Headers = origin.headers
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    /**
     * A new channel over the saved bytes is built on each access, and later reads should go through the call's
     * getResponseContent.
     */
    override val rawContent: ByteReadChannel get() = ByteReadChannel(body)
}
