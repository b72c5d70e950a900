package navigation;

/**
 * Handles navigation, bound per activity.
 */
public interface NavigationHandler {
}
