package com.evtetra.common.helpers;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentCompat {

    private PendingIntentCompat() {
    }

    /**
     * The flag Android 12 and later require on every PendingIntent; none before.
     */
    public static int getFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
