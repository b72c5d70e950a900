package com.melvarel.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.ObjectOutput
import java.io.ObjectOutputStream

internal class FileWriter {

    /**
     * Executes the writing of the file.
     * @param context An application context.
     * @param fileName The name of the file.
     * @param content The content to write.
     */
    fun execute(context: Context, fileName: String, content: Any) {
        val handler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error writing the file '${fileName}'", exception)
        }

        // Nothing goes back to the main thread, so the whole coroutine runs on the IO dispatcher.
        MainScope().launch(getDispatcher() + handler) {
            // Failures are caught and logged here, so the caller is never told that a write
            // failed.
            try {
                executeWrite(context, fileName, content)
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error writing the file '${fileName}'", e)
            }
        }
    }

    /**
     * Serializes the content into the file.
     * @param context An application context.
     * @param fileName The name of the file.
     * @param content The content to write.
     */
    @Throws(Exception::class)
    fun executeWrite(context: Context, fileName: String, content: Any) {
        // MODE_PRIVATE replaces any earlier content and keeps the file private to the app.
        val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        try {
            val objectOutput = getObjectOutput(fos)
            try {
                // content must be serializable, otherwise writeObject throws NotSerializableException.
                objectOutput.writeObject(content)
            } finally {
                objectOutput.close()
            }
        } catch (e: Exception) {
            context.deleteFile(fileName)
            throw e
        } finally {
            fos.close()
        }
    }

    /**
     * Get the instance of SMManager
     * @return SMManager
     */
    fun getSMManager(): SMManager {
        return SMManager.getInstance()
    }

    /**
     * Get the dispatcher to use for the coroutines.
     * @return CoroutineDispatcher.
     */
    fun getDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Get the ObjectOutput to write the file.
     * @param fos FileOutputStream.
     * @return ObjectOutput
     */
    @Throws(Exception::class)
    fun getObjectOutput(fos: FileOutputStream?): ObjectOutput {
        return ObjectOutputStream(fos)
    }
}
