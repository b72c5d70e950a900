package com.melvarel.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class DownloadImage {

    /**
     * Executes the image download.
     * @param url The url of the image to download.
     * @param delegate The delegate class to return the result of the downloading.
     */
    fun execute(url: String, delegate: AfterDownload) {
        // Logs exceptions that are not caught inside the coroutine.
        val handler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error downloading the image", exception)
        }

        // MainScope runs on the main thread, so the delegate is called there and only the download
        // moves to the IO dispatcher.
        MainScope().launch(handler) {
            val image = async(getDispatcher()) {
                val downloadTask = getDownloadTask()
                downloadTask.download(url)
            }

            // If the download fails, await rethrows and the delegate is not called. Exceptions
            // thrown by the delegate are logged as well.
            try {
                delegate.onAfterDownload(image.await())
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error managing the image", e)
            }
        }
    }

    /**
     * Get the instance of SMManager
     * @return SMManager
     */
    fun getSMManager() : SMManager {
        return SMManager.getInstance()
    }

    /**
     * Returns the dispatcher to use for the coroutines.
     * @return CoroutineDispatcher.
     */
    fun getDispatcher() : CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Returns the downloading task.
     * @return A DownloadTask.
     */
    fun getDownloadTask() : DownloadTask {
        return DownloadTask()
    }
}
