/*
 * Supplies a Tracker for wishlist-event analytics, fetching a WishlistEventAnalytics from the held
 * provider on each get() and building the tracker through EngagementTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

import wishlist.WishlistEventAnalytics;

public final class WishlistEventTrackerFactory implements Factory<Tracker> {
    private final Provider<WishlistEventAnalytics> provider;

    private WishlistEventTrackerFactory(Provider<WishlistEventAnalytics> provider) {
        this.provider = provider;
    }

    public static WishlistEventTrackerFactory create(Provider<WishlistEventAnalytics> provider) {
        return new WishlistEventTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(WishlistEventAnalytics dependency) {
        // A null return throws NullPointerException here instead of injecting a null tracker.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideWishlistEventTracker(dependency));
    }
}
