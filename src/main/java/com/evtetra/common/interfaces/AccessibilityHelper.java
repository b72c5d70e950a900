package com.evtetra.common.interfaces;

/**
 * Tells the cart and order-review screens whether the user has an accessibility service on.
 */
public interface AccessibilityHelper {
    boolean isAccessibilityEnabled();
}
