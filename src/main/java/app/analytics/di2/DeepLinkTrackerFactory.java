/*
 * Supplies a Tracker for deep-link analytics, fetching a DeepLinkAnalytics from the held provider
 * on every get() and building the tracker through OptionSelectorBindStrategy.
 */
package app.analytics.di2;

import deeplink.DeepLinkAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tracking.Tracker;

public final class DeepLinkTrackerFactory implements Factory<Tracker> {
    private final Provider<DeepLinkAnalytics> provider;

    private DeepLinkTrackerFactory(Provider<DeepLinkAnalytics> provider) {
        this.provider = provider;
    }

    public static DeepLinkTrackerFactory create(Provider<DeepLinkAnalytics> provider) {
        return new DeepLinkTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(DeepLinkAnalytics dependency) {
        // The strategy method is called statically; a null result throws NullPointerException
        // instead of reaching the code that is injected.
        return Preconditions.checkNotNull(OptionSelectorBindStrategy.provideDeepLinkTracker(dependency));
    }
}
