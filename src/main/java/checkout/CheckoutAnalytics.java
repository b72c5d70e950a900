package checkout;

import tracking.Tracker;

/**
 * The checkout analytics, tracked as one area of the analytics component.
 */
public interface CheckoutAnalytics extends Tracker {
}
