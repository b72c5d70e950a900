/*
 * Supplies a Tracker for account analytics: each get() fetches an AccountAnalytics from the held
 * provider and hands it to EngagementTrackersModule's Companion to build the tracker.
 */
package app.analytics.di2;

import account.AccountAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class AccountTrackerFactory implements Factory<Tracker> {
    private final Provider<AccountAnalytics> provider;

    private AccountTrackerFactory(Provider<AccountAnalytics> provider) {
        this.provider = provider;
    }

    public static AccountTrackerFactory create(Provider<AccountAnalytics> provider) {
        return new AccountTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(AccountAnalytics dependency) {
        // Static so a ready dependency can be turned into a tracker without a factory instance; a
        // null result throws NullPointerException.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideAccountTracker(dependency));
    }
}
