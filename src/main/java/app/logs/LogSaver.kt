/*
 * Dumps the device's current logcat buffer into a timestamped text file in the shared Downloads
 * folder and reports the outcome as a SaveResult. saveLogs picks the storage route by SDK level.
 * On API 29 and up it inserts a MediaStore row under Downloads and writes through the resolver's
 * output stream. Older versions write a File directly in the public Downloads directory. Both
 * routes share copyLogsTo, which reads logcat once, line by line, and both map any IOException to
 * SaveResult.Error.
 */
package app.logs

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.evtetra.common.di.ApplicationContext
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogSaver(@ApplicationContext private val context: Context) {

    /**
     * The threshold is inclusive, so an API 29 device takes the MediaStore route.
     */
    fun saveLogs(): SaveResult {
        return if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) saveViaMediaStore() else saveToDownloadsFile()
    }

    companion object

    /**
     * The pattern has minute precision, so two saves in the same minute get the same display name.
     */
    private fun fileName() = "qvc_logs_" +
                SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(Date()) +
                ".txt"

    private fun openLogcatReader(): BufferedReader {
        // The -d flag makes logcat dump the existing buffer and exit, so the reader reaches end of
        // stream instead of blocking for new entries.
        val logcat = Runtime.getRuntime().exec("logcat -d").inputStream
        return BufferedReader(logcat.reader(), 8192)
    }

    private fun saveViaMediaStore(): SaveResult {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName())
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/text")
        values.put(MediaStore.MediaColumns.TITLE, "Log")
        // DATE_ADDED is stored in seconds, while DATE_TAKEN below gets milliseconds.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        val resolver = context.contentResolver

        val stream = try {
            // A null insert result is turned into an IOException so that the catch below also
            // returns Error for it.
            val uri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), values)
                ?: throw IOException("Couldn't create MediaStore entry")
            resolver.openOutputStream(uri)
        } catch (e: IOException) {
            return SaveResult.Error
        }

        return try {
            stream.use { stream ->
                stream?.let { copyLogsTo(it).close() }
            }
            SaveResult.Success
        } catch (e: IOException) {
            SaveResult.Error
        }
    }

    private fun saveToDownloadsFile(): SaveResult {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Without scoped storage the file is created straight in the public Downloads path.
        val file = File(dir, fileName())
        return try {
            // use closes the stream even when copying throws, and the exception still reaches the
            // catch.
            FileOutputStream(file).use { stream ->
                copyLogsTo(stream)
            }
            SaveResult.Success
        } catch (e: IOException) {
            SaveResult.Error
        }
    }

    /**
     * Returns the same stream it was given, so a caller can chain a close. The logcat reader is
     * closed here, but out is not.
     */
    private fun copyLogsTo(out: OutputStream): OutputStream {
        openLogcatReader()
            .use {
                it.lineSequence().forEach { line ->
                    out.write((line + "\n").toByteArray())
                }
            }

        return out
    }
}
