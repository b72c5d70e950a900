package instrumentation;

import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

/**
 * Brackets a click or menu handler: enter before it runs, exit after, and logs how long it took.
 */
public final class TraceHelper {

    private static final String TAG = "TraceHelper";
    private static final ThreadLocal<Long> clickStart = new ThreadLocal<>();

    private TraceHelper() {
    }

    public static void enterClick(View view) {
        clickStart.set(SystemClock.uptimeMillis());
    }

    public static void exitClick() {
        Long start = clickStart.get();
        if (start != null) {
            Log.d(TAG, "click handled in " + (SystemClock.uptimeMillis() - start) + " ms");
            clickStart.remove();
        }
    }

    public static void onMenuItemEnter(MenuItem item) {
        clickStart.set(SystemClock.uptimeMillis());
    }

    public static void onMenuItemExit() {
        exitClick();
    }
}
