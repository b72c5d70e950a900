package notifications;

import tracking.Tracker;

/**
 * The notification analytics, tracked as one area of the analytics component.
 */
public interface NotificationAnalytics extends Tracker {
}
