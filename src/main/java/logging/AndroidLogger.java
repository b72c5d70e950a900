package logging;

import android.util.Log;

import timber.log.Timber;

/**
 * Sends the app's log lines to the Android log.
 */
public class AndroidLogger extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "App" : tag, message);
    }
}
