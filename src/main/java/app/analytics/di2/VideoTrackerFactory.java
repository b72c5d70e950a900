/*
 * Supplies a Tracker for video analytics: each get() asks the held provider for a VideoAnalytics
 * and passes it to EngagementTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

import video.VideoAnalytics;

public final class VideoTrackerFactory implements Factory<Tracker> {
    private final Provider<VideoAnalytics> provider;

    private VideoTrackerFactory(Provider<VideoAnalytics> provider) {
        this.provider = provider;
    }

    public static VideoTrackerFactory create(Provider<VideoAnalytics> provider) {
        return new VideoTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(VideoAnalytics dependency) {
        // Callable directly with a ready dependency; a null tracker throws NullPointerException.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideVideoTracker(dependency));
    }
}
