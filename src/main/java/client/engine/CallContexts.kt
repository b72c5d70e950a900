/*
 * Prepares per-call coroutine contexts and request checks for an HTTP client engine.
 * createCallContext adds a child Job of parentJob and a fixed coroutine name to the scope's
 * context and ties that Job to the caller's cancellation. validateRequest rejects any request
 * carrying a header from Ktor's unsafe-headers list.
 */
package client.engine

import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpHeaders
import io.ktor.http.UnsafeHeaderException
import io.ktor.util.AttributeKey
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Throws UnsafeHeaderException when any request header name is in the forbidden set.
 */
internal fun validateRequest(request: HttpRequestData) {
    checkForbiddenHeaders(request)
}

@OptIn(InternalCoroutinesApi::class)
internal suspend fun ClientScope.createCallContext(parentJob: Job): CoroutineContext {
    val callJob = Job(parentJob)
    // Later elements win in a + chain, so callJob replaces any Job in the scope's context and the
    // name replaces any existing CoroutineName.
    val callContext =
        this.coroutineContext +
            callJob +
            callContextName

    // Cancel the call job when the calling coroutine is cancelled; drop that link once the call job completes
    val cleanupHandler = kotlin.coroutines.coroutineContext[Job]
        ?.invokeOnCompletion(onCancelling = true) { cause ->
            if (cause != null) callJob.cancel()
        }
        ?: return callContext
    callJob.invokeOnCompletion { cleanupHandler.dispose() }

    return callContext
}

private val callContextName = CoroutineName("call-context")

private fun checkForbiddenHeaders(request: HttpRequestData) {
    val forbiddenHeaders = request.headers
        .names()
        .filter { name -> HttpHeaders.UnsafeHeadersList.contains(name) }

    if (forbiddenHeaders.isNotEmpty()) {
        // The message holds the list of every offending name, not just the first one found.
        throw UnsafeHeaderException(forbiddenHeaders.toString())
    }
}

public val clientConfigKey: AttributeKey<HttpClientConfig<*>> = AttributeKey("client-config")
