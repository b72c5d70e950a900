package di;

import android.app.Application;

/**
 * Hands the app component the Application it serves.
 */
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }
}
