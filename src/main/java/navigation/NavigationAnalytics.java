package navigation;

import tracking.Tracker;

/**
 * The navigation analytics, tracked as one area of the analytics component.
 */
public interface NavigationAnalytics extends Tracker {
}
