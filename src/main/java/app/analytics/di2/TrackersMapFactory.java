/*
 * Supplies the TrackerType to Tracker map that PageTrackersModule's Companion derives from an
 * upstream map, which get() fetches from the held provider on every call.
 */
package app.analytics.di2;

import com.evtetra.analytics.TrackerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import tracking.Tracker;

public final class TrackersMapFactory implements Factory<Map<TrackerType, Tracker>> {
    private final Provider<Map<TrackerType, Tracker>> provider;

    private TrackersMapFactory(Provider<Map<TrackerType, Tracker>> provider) {
        this.provider = provider;
    }

    public static TrackersMapFactory create(Provider<Map<TrackerType, Tracker>> provider) {
        return new TrackersMapFactory(provider);
    }

    @Override
    public Map<TrackerType, Tracker> get() {
        return provideTrackersMap(provider.get());
    }

    public static Map<TrackerType, Tracker> provideTrackersMap(Map<TrackerType, Tracker> trackers) {
        // The result is whatever the Companion returns, checked only for null, which throws
        // NullPointerException.
        return Preconditions.checkNotNull(PageTrackersModule.Companion.provideTrackers(trackers));
    }
}
