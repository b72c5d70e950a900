package app.coroutine

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

/**
 * Lets only one session run at a time. When a new session starts, the
 * active session is cancelled and awaited before the new one proceeds.
 */
@JvmInline
value class SessionMutex<T> private constructor(
    private val currentSessionHolder: AtomicReference<Session<T>?>
) {
    constructor() : this(AtomicReference(null))

    /**
     * Returns the value of the current session, or null
     */
    val currentValue: T?
        get() = currentSessionHolder.get()?.value


    /**
     * Executes a block within a new session. If another session is active,
     * it is cancelled and this function suspends until it has completed.
     *
     * @param R the return type of the executed block
     * @param createValue factory method that creates the data instance for this session with access to the session's CoroutineScope.
     * @param block the suspend function to execute within the session context
     * @return the result of executing the block
     * @throws Exception any exception from initialization or `block` execution propagate to caller
     */
    suspend fun <R> withSessionCancellingPrevious(
        createValue: (CoroutineScope) -> T,
        block: suspend T.() -> R
    ):  R = coroutineScope {
        // The session's job is the job of this coroutineScope.
        val session = Session(coroutineContext.job,  createValue(this))
        // The new session is published before the old one is cancelled, so a concurrent caller
        // cancels this session, not the previous one.
        val previous = currentSessionHolder.getAndSet(session)
        // Suspends until the previous session has fully finished; createValue has already run for
        // the new session by this point.
        previous?.job?.cancelAndJoin()

        try {
            block(session.value)
        } finally {
            // Clears the holder only if no newer session has replaced this one; a newer session
            // stays current.
            currentSessionHolder.compareAndSet(session, null)
        }
    }

    /**
     * Holder for a session's job and data.
     *
     * @param T the type of data the session manages
     * @property job the coroutine job of the session
     * @property value the session's data instance
     */
    private class Session<T>(val job: Job?, val value: T)
}
