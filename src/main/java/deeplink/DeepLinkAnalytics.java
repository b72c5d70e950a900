package deeplink;

import tracking.Tracker;

/**
 * The deep link analytics, tracked as one area of the analytics component.
 */
public interface DeepLinkAnalytics extends Tracker {
}
