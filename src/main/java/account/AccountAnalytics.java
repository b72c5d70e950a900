package account;

import tracking.Tracker;

/**
 * The account analytics, tracked as one area of the analytics component.
 */
public interface AccountAnalytics extends Tracker {
}
