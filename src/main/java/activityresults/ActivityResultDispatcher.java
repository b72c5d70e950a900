/*
 * Passes one activity result to every fragment that the activity's support fragment manager
 * currently holds, each with the same codes and intent.
 */
package activityresults;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Hands an activity result on to the fragments the activity shows.
 */
public class ActivityResultDispatcher {

    private final FragmentActivity activity;

    public ActivityResultDispatcher(FragmentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public void dispatch(int requestCode, int resultCode, Intent data) {
        // getFragments lists only this manager's own fragments, so child fragments nested inside
        // them are not reached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
