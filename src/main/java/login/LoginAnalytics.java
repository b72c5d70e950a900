package login;

import tracking.Tracker;

/**
 * The login analytics, tracked as one area of the analytics component.
 */
public interface LoginAnalytics extends Tracker {
}
