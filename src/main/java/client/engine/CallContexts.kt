package client.engine

import dt0.a_2
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import ns0.d_2
import rs0.p_2
import rs0.q0_2
import kotlin.coroutines.CoroutineContext

/**
 * Throws q0_2 when any request header name is in the forbidden set.
 */
internal fun validateRequest(request: d_2) {
    checkForbiddenHeaders(request)
}

@OptIn(InternalCoroutinesApi::class)
internal suspend fun ClientScope.createCallContext(parentJob: Job): CoroutineContext {
    // The call job is a child of parentJob, so cancelling the parent also cancels the call.
    val callJob = Job(parentJob)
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

private fun checkForbiddenHeaders(request: d_2) {
    val forbiddenHeaders = request.headers
        .names()
        .filter { name -> p_2.a.v().contains(name) }

    // The message lists every offending header name, not only the first one found.
    if (forbiddenHeaders.isNotEmpty()) {
        throw q0_2(forbiddenHeaders.toString())
    }
}

public val clientConfigKey: a_2<cs0.b_2<*>> = a_2("client-config")
