/*
 * Each provider returns its argument typed as Tracker, so one instance serves both as its area's
 * analytics and as a tracker.
 */
package app.analytics.di2

import cart.CartAnalytics
import checkout.CheckoutAnalytics
import com.evtetra.analytics.TrackerType
import login.LoginAnalytics
import navigation.NavigationAnalytics
import orders.OrderAnalytics
import product.ProductAnalytics
import registration.RegistrationAnalytics
import tracking.Tracker

/**
 * Trackers of the shopping areas: each area's analytics is its own tracker.
 */
abstract class CommerceTrackersModule {
    companion object {
        @JvmStatic
        fun provideCartTracker(analytics: CartAnalytics): Tracker = analytics

        @JvmStatic
        fun provideCheckoutTracker(analytics: CheckoutAnalytics): Tracker = analytics

        @JvmStatic
        fun provideOrderTracker(analytics: OrderAnalytics): Tracker = analytics

        @JvmStatic
        fun provideProductTracker(analytics: ProductAnalytics): Tracker = analytics

        fun provideLoginTracker(analytics: LoginAnalytics): Tracker = analytics

        fun provideNavigationTracker(analytics: NavigationAnalytics): Tracker = analytics

        fun provideRegistrationTracker(analytics: RegistrationAnalytics): Tracker = analytics

        /**
         * Returns the map it is given, unchanged.
         */
        fun provideTrackers(trackers: Map<TrackerType, Tracker>): Map<TrackerType, Tracker> = trackers
    }
}
