package client.savedcall

import io.ktor.client.call.HttpClientCall

/**
 * Unable to save response already received.
 * @property message: description of the request that has already received a response.
 */
public class ResponseAlreadyReceivedException(call: HttpClientCall) : IllegalStateException() {
    /**
     * The call's string form is captured once, at construction.
     */
    override val message: String = "Response already received: $call"
}
