/*
 * Supplies a Tracker for chat events by fetching ChatEvents from the held provider on each get()
 * and passing it to AnalyticsTrackerModule.
 */
package app.analytics.di2;

import chat.ChatEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class ChatTrackerFactory implements Factory<Tracker> {
    private final Provider<ChatEvents> provider;

    private ChatTrackerFactory(Provider<ChatEvents> provider) {
        this.provider = provider;
    }

    public static ChatTrackerFactory create(Provider<ChatEvents> provider) {
        return new ChatTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(ChatEvents dependency) {
        // The module constructs a new ChatTracker around the events object on each call, so the
        // null check cannot fail on this path.
        return Preconditions.checkNotNull(AnalyticsTrackerModule.provideChatTracker(dependency));
    }
}
