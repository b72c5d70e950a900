package setup;

import android.app.Application;

import tracking.Tracking;

/**
 * Starts the app's analytics once the Application is created.
 */
public final class AnalyticsInitializer {

    private AnalyticsInitializer() {
    }

    public static void init(Application application) {
        Tracking.init(application, "Storefront");
    }
}
