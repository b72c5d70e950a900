/*
 * Maps an ItemKey to a Route. MapRouter implements it with a map lookup.
 */
package app.routing;

import navigation.ItemKey;

import navigation.Route;

public interface Router {
    Route resolve(ItemKey key);
}
