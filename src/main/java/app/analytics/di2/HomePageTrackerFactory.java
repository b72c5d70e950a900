/*
 * Supplies a Tracker for home-page analytics: each get() takes a HomePageAnalytics from the held
 * provider and builds the tracker through the static PageTrackersModule.provideHomePageTracker.
 */
package app.analytics.di2;

import homepage.HomePageAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class HomePageTrackerFactory implements Factory<Tracker> {
    private final Provider<HomePageAnalytics> provider;

    private HomePageTrackerFactory(Provider<HomePageAnalytics> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(HomePageAnalytics dependency) {
        // Throws NullPointerException if the module returns null, so the failure shows up at
        // injection time.
        return Preconditions.checkNotNull(PageTrackersModule.provideHomePageTracker(dependency));
    }

    public static HomePageTrackerFactory create(Provider<HomePageAnalytics> provider) {
        return new HomePageTrackerFactory(provider);
    }
}
