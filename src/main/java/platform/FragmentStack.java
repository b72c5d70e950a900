package platform;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The back stack of the fragments a host activity shows.
 */
public class FragmentStack {

    private final FragmentActivity activity;

    public FragmentStack(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes back one fragment, if there is one to go back to.
     */
    public void onBackPressed() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        }
    }
}
