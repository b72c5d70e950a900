/*
 * Each provider returns its argument typed as Tracker, so the same instance, the
 * ModelAnalyticsTracker included, serves as its area's analytics and as a tracker.
 */
package app.analytics.di2

import account.AccountAnalytics
import app.analytics3.ModelAnalyticsTracker
import com.evtetra.analytics.TrackerType
import share.ShareAnalytics
import share.ShareEventAnalytics
import tracking.Tracker
import video.VideoAnalytics
import wishlist.WishlistAnalytics
import wishlist.WishlistEventAnalytics

/**
 * Trackers of the engagement areas: each area's analytics is its own tracker.
 */
abstract class EngagementTrackersModule {
    companion object {
        fun provideAccountTracker(analytics: AccountAnalytics): Tracker = analytics

        fun provideModelTracker(tracker: ModelAnalyticsTracker): Tracker = tracker

        fun provideShareTracker(analytics: ShareAnalytics): Tracker = analytics

        fun provideShareEventTracker(analytics: ShareEventAnalytics): Tracker = analytics

        fun provideVideoTracker(analytics: VideoAnalytics): Tracker = analytics

        fun provideWishlistTracker(analytics: WishlistAnalytics): Tracker = analytics

        fun provideWishlistEventTracker(analytics: WishlistEventAnalytics): Tracker = analytics

        /**
         * Returns the map it is given, unchanged.
         */
        fun provideTrackers(trackers: Map<TrackerType, Tracker>): Map<TrackerType, Tracker> = trackers
    }
}
