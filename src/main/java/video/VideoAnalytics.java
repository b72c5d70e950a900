package video;

import tracking.Tracker;

/**
 * The video analytics, tracked as one area of the analytics component.
 */
public interface VideoAnalytics extends Tracker {
}
