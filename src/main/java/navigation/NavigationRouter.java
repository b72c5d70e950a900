package navigation;

/**
 * Routes navigation, bound per activity.
 */
public interface NavigationRouter {
}
