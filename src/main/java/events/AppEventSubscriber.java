package events;

import android.app.Application;
import android.util.Log;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

/**
 * Registered on the app's event bus for the life of the app: logs the events nothing handled and
 * the exceptions handlers threw.
 */
public class AppEventSubscriber {

    private static final String TAG = "AppEvents";

    private final Application application;

    public AppEventSubscriber(Application application) {
        this.application = application;
    }

    @Subscribe
    public void onNoSubscriber(NoSubscriberEvent event) {
        Log.d(TAG, application.getPackageName() + ": no handler for " + event.originalEvent);
    }

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        Log.e(TAG, "handler failed for " + event.causingEvent, event.throwable);
    }
}
