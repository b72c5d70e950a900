/*
 * Supplies a Tracker for checkout analytics: each get() asks the held provider for a
 * CheckoutAnalytics and hands it to CommerceTrackersModule.provideCheckoutTracker.
 */
package app.analytics.di2;

import checkout.CheckoutAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class CheckoutTrackerFactory implements Factory<Tracker> {
    private final Provider<CheckoutAnalytics> provider;

    private CheckoutTrackerFactory(Provider<CheckoutAnalytics> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(CheckoutAnalytics dependency) {
        // Callable without a factory instance when the dependency is already at hand; throws
        // NullPointerException if the module yields null.
        return Preconditions.checkNotNull(CommerceTrackersModule.provideCheckoutTracker(dependency));
    }

    public static CheckoutTrackerFactory create(Provider<CheckoutAnalytics> provider) {
        return new CheckoutTrackerFactory(provider);
    }
}
