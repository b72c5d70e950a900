/*
 * Supplies a Tracker for notification analytics, fetching a NotificationAnalytics from the held
 * provider on each get() and building the tracker through
 * OptionSelectorBindStrategy.provideNotificationTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import notifications.NotificationAnalytics;

import tracking.Tracker;

public final class NotificationTrackerFactory implements Factory<Tracker> {
    private final Provider<NotificationAnalytics> provider;

    private NotificationTrackerFactory(Provider<NotificationAnalytics> provider) {
        this.provider = provider;
    }

    public static NotificationTrackerFactory create(Provider<NotificationAnalytics> provider) {
        return new NotificationTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(NotificationAnalytics dependency) {
        // The strategy method is called statically, and a null result throws NullPointerException
        // instead of reaching the code that is injected.
        return Preconditions.checkNotNull(OptionSelectorBindStrategy.provideNotificationTracker(dependency));
    }
}
