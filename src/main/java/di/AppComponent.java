package di;

import app.fullscreen.QvcApplication;

import appstate.AppLifecycleDispatcher;

import startup.StartupTasks;

/**
 * The application's component: fills the Application's fields and holds the app-wide objects.
 */
public interface AppComponent {

    void inject(QvcApplication application);

    AppLifecycleDispatcher appLifecycleDispatcher();

    StartupTasks startupManager();
}
