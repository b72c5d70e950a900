package orders;

import tracking.Tracker;

/**
 * The order analytics, tracked as one area of the analytics component.
 */
public interface OrderAnalytics extends Tracker {
}
