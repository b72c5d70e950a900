package page;

import tracking.Tracker;

/**
 * The page analytics, tracked as one area of the analytics component.
 */
public interface PageAnalytics extends Tracker {
}
