package app.analytics.di2

import com.evtetra.analytics.TrackerType
import homepage.HomePageAnalytics
import page.PageAnalytics
import tracking.Tracker

/**
 * Trackers of the page views: each one's analytics is its own tracker.
 */
abstract class PageTrackersModule {
    companion object {
        @JvmStatic
        fun provideHomePageTracker(analytics: HomePageAnalytics): Tracker = analytics

        @JvmStatic
        fun providePageTracker(analytics: PageAnalytics): Tracker = analytics

        /**
         * Returns the map it is given, unchanged.
         */
        fun provideTrackers(trackers: Map<TrackerType, Tracker>): Map<TrackerType, Tracker> = trackers
    }
}
