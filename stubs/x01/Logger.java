// Stands in for the Timber-backed logger of the renamed package x01; every call goes to Timber.
package x01;

import timber.log.Timber;

public final class Logger {
    private Logger() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }
}
