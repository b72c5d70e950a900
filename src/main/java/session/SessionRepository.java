package session;

/**
 * Where the session tracker reads the current session from.
 */
public interface SessionRepository {
}
