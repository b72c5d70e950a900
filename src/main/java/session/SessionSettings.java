package session;

/**
 * The settings the session tracker works with.
 */
public interface SessionSettings {
}
