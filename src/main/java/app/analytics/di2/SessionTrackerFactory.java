package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import session.SessionRepository;
import session.SessionSettings;
import session.SessionTracker;

/**
 * Needs two providers, and both are asked again on every get().
 */
public final class SessionTrackerFactory implements Factory<SessionTracker> {
    private final Provider<SessionRepository> sessionProvider;
    private final Provider<SessionSettings> configProvider;

    /**
     * The fields named sessionProvider and configProvider supply the repository and the settings
     * respectively.
     */
    private SessionTrackerFactory(Provider<SessionRepository> sessionProvider, Provider<SessionSettings> configProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    public static SessionTrackerFactory create(Provider<SessionRepository> sessionProvider, Provider<SessionSettings> configProvider) {
        return new SessionTrackerFactory(sessionProvider, configProvider);
    }

    @Override
    public SessionTracker get() {
        return provideSessionTracker(sessionProvider.get(), configProvider.get());
    }

    /**
     * The repository comes first and the settings second, matching
     * AnalyticsTrackerModule.provideSessionTracker. Each call produces a new tracker.
     */
    public static SessionTracker provideSessionTracker(SessionRepository source, SessionSettings settings) {
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideSessionTracker(source, settings));
    }
}
