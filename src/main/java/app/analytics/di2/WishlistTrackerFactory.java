/*
 * Supplies a Tracker for wishlist analytics: get() fetches a WishlistAnalytics from the held
 * provider on every call and hands it to EngagementTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

import wishlist.WishlistAnalytics;

public final class WishlistTrackerFactory implements Factory<Tracker> {
    private final Provider<WishlistAnalytics> provider;

    private WishlistTrackerFactory(Provider<WishlistAnalytics> provider) {
        this.provider = provider;
    }

    public static WishlistTrackerFactory create(Provider<WishlistAnalytics> provider) {
        return new WishlistTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(WishlistAnalytics dependency) {
        // Throws NullPointerException when the Companion returns null, so the failure shows up at
        // injection time.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideWishlistTracker(dependency));
    }
}
