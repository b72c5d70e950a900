// Stands in for the click and start instrumentation SDK that the app calls as me.a_2 (not served):
// keeps the application it is started with and the view of the click being handled, no network.
package me;

import android.app.Application;
import android.view.View;

import java.lang.ref.WeakReference;

public final class a_2 {
    private static Application application;
    private static WeakReference<View> currentClick;

    private a_2() {
    }

    /** Start of the application's onCreate. */
    public static void i(Application app) {
        application = app;
    }

    /** Entering a click handler for the view. */
    public static void g(View view) {
        currentClick = new WeakReference<>(view);
    }

    /** Leaving the click handler. */
    public static void h() {
        currentClick = null;
    }

    public static Application application() {
        return application;
    }
}
