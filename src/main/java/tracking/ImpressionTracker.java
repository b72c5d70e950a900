package tracking;

import android.view.View;

/**
 * Records that a module's view was shown to the user.
 */
public interface ImpressionTracker {
    void track(View view);
}
