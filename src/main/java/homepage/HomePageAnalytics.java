package homepage;

import tracking.Tracker;

/**
 * The home page analytics, tracked as one area of the analytics component.
 */
public interface HomePageAnalytics extends Tracker {
}
