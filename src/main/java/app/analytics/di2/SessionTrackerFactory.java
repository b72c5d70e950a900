/*
 * Supplies SessionTracker instances in one of two modes fixed at creation: from a repository and
 * settings pair routed to AnalyticsTrackerModule, or from a single SessionTrackingProvider. The
 * static create overloads pick the mode, and get() dispatches on which field was set.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import session.SessionRepository;
import session.SessionSettings;
import session.SessionTracker;

import sessiontracking.SessionTrackingProvider;

/**
 * Built from the session repository and settings, or from one session tracking provider; the
 * providers are asked again on every get().
 */
public final class SessionTrackerFactory implements Factory<SessionTracker> {
    private final Provider<SessionRepository> sessionProvider;
    private final Provider<SessionSettings> configProvider;
    /**
     * Set only by the single-provider constructor, which leaves the other two fields null; get()
     * treats a non-null value here as the signal for that mode.
     */
    private final Provider<SessionTrackingProvider> providerProvider;

    private SessionTrackerFactory(Provider<SessionRepository> sessionProvider, Provider<SessionSettings> configProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.providerProvider = null;
    }

    private SessionTrackerFactory(Provider<SessionTrackingProvider> providerProvider) {
        this.sessionProvider = null;
        this.configProvider = null;
        this.providerProvider = providerProvider;
    }

    public static SessionTrackerFactory create(Provider<SessionRepository> sessionProvider, Provider<SessionSettings> configProvider) {
        return new SessionTrackerFactory(sessionProvider, configProvider);
    }

    public static SessionTrackerFactory create(Provider<SessionTrackingProvider> providerProvider) {
        return new SessionTrackerFactory(providerProvider);
    }

    @Override
    public SessionTracker get() {
        // Built from a SessionTrackingProvider, each get() fetches the provider and builds the
        // tracker from it through AnalyticsHandlersModule.
        if (providerProvider != null) {
            return provideSessionTracker(providerProvider.get());
        }
        // Reached in the two-provider mode; the repository is fetched before the settings, and
        // each call builds a fresh page source and tracker through AnalyticsTrackerModule.
        return provideSessionTracker(sessionProvider.get(), configProvider.get());
    }

    public static SessionTracker provideSessionTracker(SessionRepository source, SessionSettings settings) {
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideSessionTracker(source, settings));
    }

    public static SessionTracker provideSessionTracker(SessionTrackingProvider provider) {
        // Uses the Provides variant of the null check, which throws NullPointerException if the
        // module method returns null.
        return Preconditions.checkNotNullFromProvides(AnalyticsHandlersModule.INSTANCE.provideSessionTracker(provider));
    }
}
