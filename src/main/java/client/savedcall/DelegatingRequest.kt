/*
 * Presents an existing request under another call: each property but call is read from the wrapped
 * request on every access, so a SavedHttpCall reports the original headers, URL, method and body.
 */
package client.savedcall

import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

/**
 * [HttpRequest] wrapper that replaces the call with the given [SavedHttpCall].
 */
internal class DelegatingRequest(
    override val call: SavedHttpCall,
    private val origin: HttpRequest
) : HttpRequest {
    override val headers: Headers get() = origin.headers

    override val attributes: Attributes get() = origin.attributes

    override val coroutineContext: CoroutineContext get() = origin.coroutineContext

    override val method: HttpMethod get() = origin.method

    override val url: Url get() = origin.url

    /**
     * Both requests share the same body object, since the getter returns it directly.
     */
    override val content: OutgoingContent get() = origin.content
}
