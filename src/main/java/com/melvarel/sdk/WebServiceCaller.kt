package com.melvarel.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs an asynchronous web service request.
 */
internal class WebServiceCaller {

    /***
     * Create a task to be executed.
     * @param endPoint The URL to use to call.
     * @param method The type of request.
     * @param content The content to send.
     * @param origin The name of calling method
     * @param params The URL parameters to send.
     * @param deviceId The deviceID to send.
     * @param context Android context.
     * @param callback A callback used to define the behaviour of the result.
     */
    fun execute(endPoint: String, method: String, content: String, origin: String, params: String, deviceId: String, context: Context, callback: SMCallback) {
        val handler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error executing the request", exception)
        }

        // MainScope makes handleReturn run on the main thread, while only the request itself moves
        // to the IO dispatcher.
        MainScope().launch(handler) {
            // One instance serves both the call on the IO dispatcher and handleReturn on the main
            // thread.
            val wsSyncCaller = getWebServiceSyncCaller()
            val callReturn = async(getDispatcher()) {
                // The application context is passed so that the background request holds no
                // reference to an activity.
                wsSyncCaller.call(endPoint, method, content, origin, params, deviceId, context.applicationContext)
            }

            try {
                // If the call fails, await rethrows and handleReturn is skipped. Exceptions from
                // handleReturn are only logged.
                wsSyncCaller.handleReturn(callReturn.await(), callback)
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error managing the result of the request", e)
            }
        }
    }

    /**
     * Get the instance of WebServiceSyncCaller
     * @return A WebServiceSyncCaller instance.
     */
    fun getWebServiceSyncCaller() : WebServiceSyncCaller {
        return WebServiceSyncCaller()
    }

    /**
     * Get the instance of SMManager
     * @return A SMManager instance.
     */
    fun getSMManager() : SMManager {
        return SMManager.getInstance()
    }

    /**
     * Get the dispatcher to use for the coroutines.
     * @return A CoroutineDispatcher instance.
     */
    fun getDispatcher() : CoroutineDispatcher {
        return Dispatchers.IO
    }
}
