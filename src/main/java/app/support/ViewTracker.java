package app.support;

import android.view.View;

/**
 * Records that a module's view was shown.
 */
public interface ViewTracker {
    void track(View view);
}
