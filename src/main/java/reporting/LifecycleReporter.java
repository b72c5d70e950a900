/*
 * Logs at info level, under the tag "Lifecycle", that the held activity was created, naming it by
 * its local class name.
 */
package reporting;

import android.app.Activity;
import android.util.Log;

/**
 * Reports the life of the home screen.
 */
public class LifecycleReporter {

    private final Activity activity;

    public LifecycleReporter(Activity activity) {
        this.activity = activity;
    }

    public void reportCreated() {
        Log.i("Lifecycle", activity.getLocalClassName() + " created");
    }
}
