package modules;

import androidx.fragment.app.FragmentActivity;

/**
 * Hands a screen's component the activity it injects.
 */
public class ActivityModule {

    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity provideActivity() {
        return activity;
    }
}
