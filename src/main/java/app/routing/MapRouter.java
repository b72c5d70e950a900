/*
 * Resolves an ItemKey to a Route by looking up the key's type string in a fixed map. A missing
 * entry falls back to Route.DEFAULT.
 */
package app.routing;

import java.util.Map;

import navigation.ItemKey;

import navigation.Route;

public class MapRouter implements Router {
    private final Map<String, Route> routes;

    public MapRouter(Map<String, Route> map) {
        this.routes = map;
    }

    @Override
    public Route resolve(ItemKey key) {
        String type = key.getType();
        Route route = this.routes.get(type);
        return route != null ? route : Route.DEFAULT;
    }
}
