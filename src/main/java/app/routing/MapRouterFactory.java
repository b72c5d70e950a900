package app.routing;

import java.util.Map;

import navigation.Route;

/**
 * Each get() builds a new MapRouter over the map the provider returns; no Preconditions.checkNotNullFromProvides step is
 * applied.
 */
public final class MapRouterFactory implements dagger.internal.Factory<MapRouter> {
    private final dagger.internal.Provider<Map<String, Route>> routesProvider;

    private MapRouterFactory(dagger.internal.Provider<Map<String, Route>> mapProvider) {
        this.routesProvider = mapProvider;
    }

    public static MapRouterFactory create(dagger.internal.Provider<Map<String, Route>> mapProvider) {
        return new MapRouterFactory(mapProvider);
    }

    public static MapRouter provideRouter(Map<String, Route> map) {
        return new MapRouter(map);
    }

    @Override
    public MapRouter get() {
        return provideRouter(this.routesProvider.get());
    }
}
