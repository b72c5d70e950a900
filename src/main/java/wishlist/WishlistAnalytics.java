package wishlist;

import tracking.Tracker;

/**
 * The wishlist analytics, tracked as one area of the analytics component.
 */
public interface WishlistAnalytics extends Tracker {
}
