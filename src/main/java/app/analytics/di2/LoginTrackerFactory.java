/*
 * Supplies a Tracker for login analytics: get() asks the held provider for a LoginAnalytics on
 * every call and hands it to CommerceTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import login.LoginAnalytics;

import tracking.Tracker;

public final class LoginTrackerFactory implements Factory<Tracker> {
    private final Provider<LoginAnalytics> provider;

    private LoginTrackerFactory(Provider<LoginAnalytics> provider) {
        this.provider = provider;
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(LoginAnalytics dependency) {
        // A null tracker from the Companion throws NullPointerException rather than entering the
        // graph.
        return Preconditions.checkNotNull(CommerceTrackersModule.Companion.provideLoginTracker(dependency));
    }

    public static LoginTrackerFactory create(Provider<LoginAnalytics> provider) {
        return new LoginTrackerFactory(provider);
    }
}
