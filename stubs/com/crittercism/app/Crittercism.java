// Stands in for the Crittercism crash-reporting SDK (com.crittercism.app), which no registry serves:
// a handled exception is written to the device log instead of being sent to the reporting service.
package com.crittercism.app;

import android.util.Log;

public final class Crittercism {
    private Crittercism() {
    }

    public static void logHandledException(Throwable exception) {
        Log.w("Crittercism", "handled exception", exception);
    }
}
