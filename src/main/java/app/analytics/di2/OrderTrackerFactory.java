/*
 * Supplies a Tracker for order analytics: each get() asks the held provider for an OrderAnalytics
 * and passes it to the static CommerceTrackersModule.provideOrderTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import orders.OrderAnalytics;

import tracking.Tracker;

public final class OrderTrackerFactory implements Factory<Tracker> {
    private final Provider<OrderAnalytics> provider;

    private OrderTrackerFactory(Provider<OrderAnalytics> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(OrderAnalytics dependency) {
        // A null result throws NullPointerException rather than injecting a null tracker.
        return Preconditions.checkNotNull(CommerceTrackersModule.provideOrderTracker(dependency));
    }

    public static OrderTrackerFactory create(Provider<OrderAnalytics> provider) {
        return new OrderTrackerFactory(provider);
    }
}
