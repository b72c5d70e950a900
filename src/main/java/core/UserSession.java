package core;

/**
 * The signed-in user's session.
 */
public interface UserSession {
}
