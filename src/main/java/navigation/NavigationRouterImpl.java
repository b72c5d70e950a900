package navigation;

/**
 * The NavigationRouter the activity's module binds.
 */
public class NavigationRouterImpl implements NavigationRouter {
}
