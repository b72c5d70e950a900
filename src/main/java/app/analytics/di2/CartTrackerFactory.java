/*
 * Supplies a Tracker for cart analytics: get() fetches a CartAnalytics from the held provider on
 * every call and passes it to the static CommerceTrackersModule.provideCartTracker.
 */
package app.analytics.di2;

import cart.CartAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class CartTrackerFactory implements Factory<Tracker> {
    private final Provider<CartAnalytics> provider;

    private CartTrackerFactory(Provider<CartAnalytics> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(CartAnalytics dependency) {
        // A null from the module becomes a NullPointerException here rather than a null tracker in
        // the graph.
        return Preconditions.checkNotNull(CommerceTrackersModule.provideCartTracker(dependency));
    }

    public static CartTrackerFactory create(Provider<CartAnalytics> provider) {
        return new CartTrackerFactory(provider);
    }
}
