package push;

/**
 * The push analytics events.
 */
public interface PushEvents {
}
