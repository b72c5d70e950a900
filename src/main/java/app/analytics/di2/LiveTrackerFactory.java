/*
 * Supplies a Tracker for live events, fetching LiveEvents from the held provider on each get() and
 * passing it to AnalyticsTrackerModule.provideLiveTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import live.LiveEvents;

import tracking.Tracker;

public final class LiveTrackerFactory implements Factory<Tracker> {
    private final Provider<LiveEvents> provider;

    private LiveTrackerFactory(Provider<LiveEvents> provider) {
        this.provider = provider;
    }

    public static LiveTrackerFactory create(Provider<LiveEvents> provider) {
        return new LiveTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(LiveEvents dependency) {
        // The module wraps the events object in a new LiveTracker on each call, so the null check
        // never trips here.
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideLiveTracker(dependency));
    }
}
