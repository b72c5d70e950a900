package share;

import tracking.Tracker;

/**
 * The share analytics, tracked as one area of the analytics component.
 */
public interface ShareAnalytics extends Tracker {
}
