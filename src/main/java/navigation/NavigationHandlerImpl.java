package navigation;

/**
 * The NavigationHandler the activity's module binds.
 */
public class NavigationHandlerImpl implements NavigationHandler {
}
