/*
 * Static wrappers around android.util.Log under the tag ProgramGuide. The varargs methods format
 * the message only when arguments are given.
 */
package logging;

import android.util.Log;

/**
 * The program guide's log; messages may carry String.format arguments.
 */
public final class Logger {

    private static final String TAG = "ProgramGuide";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message, Object... args) {
        // With no arguments the message is logged as is, so a literal % cannot make String.format
        // throw. With arguments, debug("%d items", 3) logs "3 items".
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    public static void i(Throwable throwable, String message, Object... args) {
        Log.i(TAG, args.length == 0 ? message : String.format(message, args), throwable);
    }

    public static void log(Throwable throwable, String message, Object... args) {
        // Despite its name, log writes at warning priority.
        Log.w(TAG, args.length == 0 ? message : String.format(message, args), throwable);
    }
}
