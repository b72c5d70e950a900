package navigation;

/**
 * Where an item key leads; DEFAULT is the route of a key whose type has none of its own.
 */
public class Route {

    public static final Route DEFAULT = new Route();
}
