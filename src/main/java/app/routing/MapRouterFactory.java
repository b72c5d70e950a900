package app.routing;

import java.util.Map;

import navigation.Route;

/**
 * Each get() builds a new MapRouter over the map the provider returns; no br0.i_2.d step is
 * applied.
 */
public final class MapRouterFactory implements br0.e_2<MapRouter> {
    private final br0.j_2<Map<String, Route>> routesProvider;

    private MapRouterFactory(br0.j_2<Map<String, Route>> mapProvider) {
        this.routesProvider = mapProvider;
    }

    public static MapRouterFactory create(br0.j_2<Map<String, Route>> mapProvider) {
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
