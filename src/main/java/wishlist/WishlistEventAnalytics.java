package wishlist;

import tracking.Tracker;

/**
 * The wishlist event analytics, tracked as one area of the analytics component.
 */
public interface WishlistEventAnalytics extends Tracker {
}
