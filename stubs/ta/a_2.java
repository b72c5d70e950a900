// Stands in for the SDK that the application starts as ta.a_2 with its app key (not served):
// keeps the key and the setting it is given, no network.
package ta;

import android.content.Context;

public final class a_2 {
    private static Context context;
    private static String appKey;
    private static int level;

    private a_2() {
    }

    /** Starts with the app key. */
    public static void b(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    /** Sets the level (the app passes 15). */
    public static void c(int value) {
        level = value;
    }

    public static String appKey() {
        return appKey;
    }

    public static int level() {
        return level;
    }
}
