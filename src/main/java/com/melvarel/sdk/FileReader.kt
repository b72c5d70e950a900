package com.melvarel.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.FileInputStream
import java.io.ObjectInput
import java.io.ObjectInputStream

internal class FileReader {

    /**
     * Executes the reading of the file.
     * @param context An application context.
     * @param fileName The name of the file.
     * @param callback The callback to send the result of the reading.
     */
    fun execute(context: Context, fileName: String, callback: GlobalCallback?) {
        val handler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error reading the file '${fileName}'", exception)
        }

        // The read runs on the IO dispatcher and the callback is invoked on the main thread.
        MainScope().launch(handler) {
            val output = async(getDispatcher()) {
                executeRead(context, fileName)
            }

            // The read has already started, so without a callback the file is still read and the
            // result is dropped.
            if (callback == null)
                return@launch

            try {
                callback.onAfterProcess(output.await())
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error managing the file '${fileName}'", e)
            }
        }
    }

    /**
     * Reads the serialized object stored in the file.
     * @param context An application context.
     * @param fileName The name of the file.
     * @return The object read, or null when the file is missing or empty.
     */
    @Throws(Exception::class)
    fun executeRead(context: Context, fileName: String?): Any? {
        val file = context.getFileStreamPath(fileName)
        // A missing or empty file yields null instead of an exception. An empty stream would make
        // ObjectInputStream fail while reading its header.
        if (file == null || !file.exists() || file.length() <= 0)
            return null

        val fis = context.openFileInput(fileName)
        return fis.use {
            val objectInput = getObjectInput(fis)
            try {
                // The file must hold one serialized object. readObject throws if the stream is corrupt or
                // the object's class cannot be loaded.
                objectInput.readObject()
            } finally {
                objectInput.close()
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
     * Get the dispatcher to use for the coroutines.
     * @return CoroutineDispatcher.
     */
    fun getDispatcher() : CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Get the ObjectInput to read the file.
     * @param fis FileInputStream.
     * @return ObjectInput
     */
    @Throws(Exception::class)
    fun getObjectInput(fis: FileInputStream?) : ObjectInput {
        return ObjectInputStream(fis)
    }
}
