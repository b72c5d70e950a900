package session;

/**
 * Tracks the user's session for analytics.
 */
public interface SessionTracker {
}
