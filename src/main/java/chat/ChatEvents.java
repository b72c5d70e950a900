package chat;

/**
 * The chat analytics events.
 */
public interface ChatEvents {
}
