package share;

import tracking.Tracker;

/**
 * The share event analytics, tracked as one area of the analytics component.
 */
public interface ShareEventAnalytics extends Tracker {
}
