package ui;

import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evtetra.R;

/**
 * Opens the home screen's navigation.
 */
public class HomeNavigator {

    private final Activity activity;

    public HomeNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the navigation drawer with the app's sections.
     */
    public void openNavigationDescriptor() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START);
        }
    }
}
