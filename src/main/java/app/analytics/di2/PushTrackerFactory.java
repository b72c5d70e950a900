/*
 * Supplies a Tracker for push events: each get() fetches PushEvents from the held provider and
 * passes it to AnalyticsTrackerModule.providePushTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import push.PushEvents;

import tracking.Tracker;

public final class PushTrackerFactory implements Factory<Tracker> {
    private final Provider<PushEvents> provider;

    private PushTrackerFactory(Provider<PushEvents> provider) {
        this.provider = provider;
    }

    public static PushTrackerFactory create(Provider<PushEvents> provider) {
        return new PushTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(PushEvents dependency) {
        // The module builds a new PushTracker around the events object on each call, so repeated
        // calls return distinct trackers.
        return Preconditions.checkNotNull(AnalyticsTrackerModule.providePushTracker(dependency));
    }
}
