package session;

/**
 * The session tracker over its page source.
 */
public final class SessionTrackerImpl implements SessionTracker {
    private final SessionPageSource pageSource;

    public SessionTrackerImpl(SessionPageSource pageSource) {
        this.pageSource = pageSource;
    }
}
