/*
 * Supplies a Tracker for page analytics: get() takes a PageAnalytics from the held provider on
 * every call and builds the tracker with PageTrackersModule.providePageTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import page.PageAnalytics;

import tracking.Tracker;

public final class PageTrackerFactory implements Factory<Tracker> {
    private final Provider<PageAnalytics> provider;

    private PageTrackerFactory(Provider<PageAnalytics> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(PageAnalytics dependency) {
        // Throws NullPointerException when the module returns null, so the failure surfaces at
        // injection time.
        return Preconditions.checkNotNull(PageTrackersModule.providePageTracker(dependency));
    }

    public static PageTrackerFactory create(Provider<PageAnalytics> provider) {
        return new PageTrackerFactory(provider);
    }
}
