/*
 * Supplies the TrackerType to Tracker map that OptionSelectorBindStrategy's Companion produces
 * from an upstream map, which get() fetches from the held provider on every call.
 */
package app.analytics.di2;

import com.evtetra.analytics.TrackerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import tracking.Tracker;

public final class FallbackTrackersMapFactory implements Factory<Map<TrackerType, Tracker>> {
    private final Provider<Map<TrackerType, Tracker>> provider;

    private FallbackTrackersMapFactory(Provider<Map<TrackerType, Tracker>> provider) {
        this.provider = provider;
    }

    @Override
    public Map<TrackerType, Tracker> get() {
        return provideTrackersMap(provider.get());
    }

    public static Map<TrackerType, Tracker> provideTrackersMap(Map<TrackerType, Tracker> trackers) {
        // This class passes the upstream map on untouched, so only the strategy decides the
        // result; a null result throws NullPointerException.
        return Preconditions.checkNotNull(OptionSelectorBindStrategy.Companion.provideTrackers(trackers));
    }

    public static FallbackTrackersMapFactory create(Provider<Map<TrackerType, Tracker>> provider) {
        return new FallbackTrackersMapFactory(provider);
    }
}
