/*
 * Static wrappers around android.util.Log that write every message under the single tag
 * ErrorLogger, at error, warning or debug priority.
 */
package logging;

import android.util.Log;

/**
 * Logs the errors and warnings of the start screens.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logErrorMessage(String message) {
        Log.e(TAG, message);
    }

    /**
     * Same as logError, with the arguments in reverse order.
     */
    public static void logException(Exception exception, String message) {
        Log.e(TAG, message, exception);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
