package di;

import app.fullscreen.QvcApplication;

import appstate.AppLifecycleDispatcher;

import headers.WebHeaders;

import startup.StartupTasks;

/**
 * The application's component: fills the Application's fields and holds the app-wide objects.
 */
public interface AppComponent {

    void inject(QvcApplication application);

    AppLifecycleDispatcher appLifecycleDispatcher();

    StartupTasks startupManager();

    UserAgentFormatter userAgentFormatter();

    WebHeaders webHeadersProvider();

    /**
     * Turns a web view's own user agent into the one the app's pages see.
     */
    interface UserAgentFormatter {

        String format(String userAgent);
    }
}
