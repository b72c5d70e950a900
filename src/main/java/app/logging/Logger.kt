package app.logging

import android.util.Log

/**
 * The app's log for its trackers.
 */
object Logger {
    private const val TAG = "App"

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }
}
