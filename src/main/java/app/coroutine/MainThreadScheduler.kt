/*
 * Runs blocks on the main looper after a delay. schedule returns the Runnable as a token, and
 * cancel removes it again but ignores null or any non-Runnable token.
 */
package app.coroutine

import android.os.Handler
import android.os.Looper

private val mainHandler: Handler = Handler(Looper.getMainLooper())

fun timeMillis(): Long {
    val currentTime = System.currentTimeMillis()
    return currentTime
}

fun schedule(delayMillis: Long, block: () -> Unit): Any {
    val runnable = Runnable { block() }
    mainHandler.postDelayed(runnable, delayMillis)
    return runnable
}

fun cancel(token: Any?) {
    val tokenAsRunnable = token as? Runnable
    if(tokenAsRunnable == null) return
    mainHandler.removeCallbacks(tokenAsRunnable)
}
