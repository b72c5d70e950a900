/*
 * Supplies a Tracker for store events: get() fetches StoreEvents from the held provider on every
 * call and passes it to AnalyticsTrackerModule.provideStoreTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import stores.StoreEvents;

import tracking.Tracker;

public final class StoreTrackerFactory implements Factory<Tracker> {
    private final Provider<StoreEvents> provider;

    private StoreTrackerFactory(Provider<StoreEvents> provider) {
        this.provider = provider;
    }

    public static StoreTrackerFactory create(Provider<StoreEvents> provider) {
        return new StoreTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(StoreEvents dependency) {
        // That module method constructs a new StoreTracker on each call, so the null check does
        // not trip on this path.
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideStoreTracker(dependency));
    }
}
