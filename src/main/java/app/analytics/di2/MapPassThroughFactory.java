/*
 * Supplies the TrackerType to Tracker map by fetching it from the held provider on each get() and
 * routing it through AnalyticsTrackerModule.provideTrackersMap.
 */
package app.analytics.di2;

import com.evtetra.analytics.TrackerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import tracking.Tracker;

public final class MapPassThroughFactory implements Factory<Map<TrackerType, Tracker>> {
    private final Provider<Map<TrackerType, Tracker>> provider;

    private MapPassThroughFactory(Provider<Map<TrackerType, Tracker>> provider) {
        this.provider = provider;
    }

    public static MapPassThroughFactory create(Provider<Map<TrackerType, Tracker>> provider) {
        return new MapPassThroughFactory(provider);
    }

    @Override
    public Map<TrackerType, Tracker> get() {
        return provideTrackersMap(provider.get());
    }

    public static Map<TrackerType, Tracker> provideTrackersMap(Map<TrackerType, Tracker> map) {
        // That module method returns its argument, so the result is the same map instance as the
        // input; a null input map throws NullPointerException.
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideTrackersMap(map));
    }
}
