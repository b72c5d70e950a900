package session;

/**
 * Combines the session repository and settings; the session tracker sees only this source.
 */
public final class SessionPageSource {
    private final SessionRepository repository;
    private final SessionSettings settings;

    public SessionPageSource(SessionRepository repository, SessionSettings settings) {
        this.repository = repository;
        this.settings = settings;
    }
}
