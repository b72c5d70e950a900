/*
 * Supplies a Tracker for email events: get() fetches EmailEvents from the held provider each time
 * and passes it to AnalyticsTrackerModule.provideEmailTracker.
 */
package app.analytics.di2;

import email.EmailEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class EmailTrackerFactory implements Factory<Tracker> {
    private final Provider<EmailEvents> provider;

    private EmailTrackerFactory(Provider<EmailEvents> provider) {
        this.provider = provider;
    }

    public static EmailTrackerFactory create(Provider<EmailEvents> provider) {
        return new EmailTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(EmailEvents dependency) {
        // That module method constructs a new EmailTracker on every call, so each call returns a
        // distinct tracker.
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideEmailTracker(dependency));
    }
}
