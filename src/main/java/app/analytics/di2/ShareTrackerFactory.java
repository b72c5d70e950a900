/*
 * Supplies a Tracker for share analytics: each get() takes a ShareAnalytics from the held provider
 * and hands it to EngagementTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import share.ShareAnalytics;

import tracking.Tracker;

public final class ShareTrackerFactory implements Factory<Tracker> {
    private final Provider<ShareAnalytics> provider;

    private ShareTrackerFactory(Provider<ShareAnalytics> provider) {
        this.provider = provider;
    }

    public static ShareTrackerFactory create(Provider<ShareAnalytics> provider) {
        return new ShareTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(ShareAnalytics dependency) {
        // Throws NullPointerException if the Companion returns null, surfacing the problem at
        // injection time.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideShareTracker(dependency));
    }
}
