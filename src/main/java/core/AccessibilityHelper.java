package core;

import android.view.View;

import app.support.ViewTracker;

/**
 * Accessibility for the checkout modules: the role a view is announced with, and the views shown;
 * it also tells the cart whether an accessibility service is on.
 */
public interface AccessibilityHelper extends ViewTracker, com.evtetra.common.interfaces.AccessibilityHelper {
    void setAccessibilityClassName(View view, String className);
}
