/*
 * Writes info messages to Android's log under the tag fixed at construction.
 */
package core;

import android.util.Log;

public class AppLogger {

    private final String tag;

    public AppLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
