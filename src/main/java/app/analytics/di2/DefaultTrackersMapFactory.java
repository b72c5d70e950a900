/*
 * Supplies the map from TrackerType to Tracker after passing an upstream map through
 * EngagementTrackersModule's Companion; the upstream map is fetched from the held provider on
 * every get().
 */
package app.analytics.di2;

import com.evtetra.analytics.TrackerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import tracking.Tracker;

public final class DefaultTrackersMapFactory implements Factory<Map<TrackerType, Tracker>> {
    private final Provider<Map<TrackerType, Tracker>> provider;

    private DefaultTrackersMapFactory(Provider<Map<TrackerType, Tracker>> provider) {
        this.provider = provider;
    }

    public static DefaultTrackersMapFactory create(Provider<Map<TrackerType, Tracker>> provider) {
        return new DefaultTrackersMapFactory(provider);
    }

    @Override
    public Map<TrackerType, Tracker> get() {
        return provideTrackersMap(provider.get());
    }

    public static Map<TrackerType, Tracker> provideTrackersMap(Map<TrackerType, Tracker> trackers) {
        // Callers receive whatever provideTrackers returns, so any change to the map is decided
        // there; a null return throws NullPointerException.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideTrackers(trackers));
    }
}
