/*
 * Supplies a Tracker for navigation analytics: get() fetches a NavigationAnalytics from the held
 * provider on every call and hands it to CommerceTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import navigation.NavigationAnalytics;

import tracking.Tracker;

public final class NavigationTrackerFactory implements Factory<Tracker> {
    private final Provider<NavigationAnalytics> provider;

    private NavigationTrackerFactory(Provider<NavigationAnalytics> provider) {
        this.provider = provider;
    }

    public static NavigationTrackerFactory create(Provider<NavigationAnalytics> provider) {
        return new NavigationTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(NavigationAnalytics dependency) {
        // Usable without a factory instance when the dependency is ready; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(CommerceTrackersModule.Companion.provideNavigationTracker(dependency));
    }
}
