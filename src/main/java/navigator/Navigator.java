package navigator;

/**
 * Moves between the screens of an activity.
 */
public interface Navigator {
}
