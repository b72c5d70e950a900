package com.evtetra.common.utils;

/**
 * The activity's bottom navigation bar, one per activity.
 */
public class BottomNavigationBarManager {
}
