package app.capabilities;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A module that adds items to its host's options menu.
 */
public interface OptionsMenuCapability {
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    boolean onOptionsItemSelected(MenuItem item);
}
