package product;

import tracking.Tracker;

/**
 * The product analytics, tracked as one area of the analytics component.
 */
public interface ProductAnalytics extends Tracker {
}
