package app.analytics.di2

import com.evtetra.analytics.TrackerType
import deeplink.DeepLinkAnalytics
import notifications.NotificationAnalytics
import tracking.Tracker

/**
 * Trackers of the deep links and notifications that open the app.
 */
abstract class OptionSelectorBindStrategy {
    companion object {
        @JvmStatic
        fun provideDeepLinkTracker(analytics: DeepLinkAnalytics): Tracker = analytics

        @JvmStatic
        fun provideNotificationTracker(analytics: NotificationAnalytics): Tracker = analytics

        /**
         * Returns the map it is given, unchanged.
         */
        fun provideTrackers(trackers: Map<TrackerType, Tracker>): Map<TrackerType, Tracker> = trackers
    }
}
