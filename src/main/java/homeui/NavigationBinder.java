/*
 * Registers one listener on a NavController. On each destination change, the listener copies the
 * destination's label into the activity title and closes the drawer. bind() needs an existing
 * NavController, and each call adds another listener.
 */
package homeui;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import reporting.LifecycleReporter;

/**
 * Follows the home screen's navigation: each destination's label becomes the screen's title, and
 * the navigation drawer closes.
 */
public class NavigationBinder {

    private final Activity activity;
    private final View navigationView;
    private final DrawerLayout navigationDrawer;
    private final LifecycleReporter lifecycleReporter;

    public NavigationBinder(Activity activity, View navigationView, DrawerLayout navigationDrawer,
                            LifecycleReporter lifecycleReporter) {
        this.activity = activity;
        this.navigationView = navigationView;
        this.navigationDrawer = navigationDrawer;
        this.lifecycleReporter = lifecycleReporter;
    }

    public void bind(NavController navController) {
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // A destination without a label leaves the previous title in place.
            if (destination.getLabel() != null) {
                activity.setTitle(destination.getLabel());
            }
            // Either view may be null, and then no drawer is closed.
            if (navigationDrawer != null && navigationView != null) {
                navigationDrawer.closeDrawer(navigationView);
            }
        });
    }
}
