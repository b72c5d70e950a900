package components;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import di.ComponentProvider;

/**
 * Hands the home component the activity, the component provider of its fragments and the owner
 * of its lifecycle.
 */
public class HomeComponentModule {

    private final FragmentActivity activity;
    private final ComponentProvider componentProvider;
    private final LifecycleOwner lifecycleOwner;

    public HomeComponentModule(FragmentActivity activity, ComponentProvider componentProvider,
                               LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.componentProvider = componentProvider;
        this.lifecycleOwner = lifecycleOwner;
    }

    public FragmentActivity provideActivity() {
        return activity;
    }
}
