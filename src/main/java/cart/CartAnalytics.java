package cart;

import tracking.Tracker;

/**
 * The cart analytics, tracked as one area of the analytics component.
 */
public interface CartAnalytics extends Tracker {
}
