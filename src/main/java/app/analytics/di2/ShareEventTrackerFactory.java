/*
 * Supplies a Tracker for share-event analytics, fetching a ShareEventAnalytics from the held
 * provider on each get() and building the tracker through EngagementTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import share.ShareEventAnalytics;

import tracking.Tracker;

public final class ShareEventTrackerFactory implements Factory<Tracker> {
    private final Provider<ShareEventAnalytics> provider;

    private ShareEventTrackerFactory(Provider<ShareEventAnalytics> provider) {
        this.provider = provider;
    }

    public static ShareEventTrackerFactory create(Provider<ShareEventAnalytics> provider) {
        return new ShareEventTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(ShareEventAnalytics dependency) {
        // A null tracker from the Companion throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideShareEventTracker(dependency));
    }
}
