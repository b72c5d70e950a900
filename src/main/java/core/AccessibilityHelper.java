package core;

import android.view.View;

import app.support.ViewTracker;

/**
 * Accessibility for the checkout modules: the role a view is announced with, and the views shown.
 */
public interface AccessibilityHelper extends ViewTracker {
    void setAccessibilityClassName(View view, String className);
}
