package sessiontracking;

import session.SessionTracker;

/**
 * Tracks the session for the analytics handlers; it is the session tracker they are given.
 */
public interface SessionTrackingProvider extends SessionTracker {
}
