// Stands in for the melvarel SDK's log (not in the tree, not served): writes to Android's log.
package com.melvarel.sdk

import android.util.Log

internal object SMLog {
    fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
