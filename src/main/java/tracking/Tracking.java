/*
 * Logs a tracking start once per change of store, keeping the last store name in a static field.
 */
package tracking;

import android.content.Context;
import android.util.Log;

/**
 * Starts the tracking of a store's screens.
 */
public final class Tracking {

    private static String store;

    private Tracking() {
    }

    public static synchronized void init(Context context, String storeName) {
        // A null storeName throws here, and repeating the current store does nothing.
        if (!storeName.equals(store)) {
            store = storeName;
            Log.i("Tracking", "tracking started for " + storeName + " in " + context.getPackageName());
        }
    }
}
