// Stands in for the melvarel SDK's blocking web-service call (not in the tree, not served): sends the
// request to the given end point and hands the answer's body to the callback.
package com.melvarel.sdk

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

internal class WebServiceSyncCaller {

    fun call(endPoint: String, method: String, content: String, origin: String, params: String, deviceId: String, context: Context): String? {
        val address = if (params.isEmpty()) endPoint else "$endPoint?$params"
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.setRequestProperty("deviceId", deviceId)
            connection.setRequestProperty("origin", origin)
            if (content.isNotEmpty()) {
                connection.doOutput = true
                connection.outputStream.use { it.write(content.toByteArray()) }
            }
            if (connection.responseCode >= 400) return null
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    fun handleReturn(response: String?, callback: SMCallback) {
        callback.onResult(response)
    }
}
