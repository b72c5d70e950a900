package events;

/**
 * The app-wide event bus.
 */
public interface AppEventBus {
}
