/*
 * Supplies a Tracker for registration analytics: get() asks the held provider for a
 * RegistrationAnalytics on every call and passes it to CommerceTrackersModule's Companion.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import registration.RegistrationAnalytics;

import tracking.Tracker;

public final class RegistrationTrackerFactory implements Factory<Tracker> {
    private final Provider<RegistrationAnalytics> provider;

    private RegistrationTrackerFactory(Provider<RegistrationAnalytics> provider) {
        this.provider = provider;
    }

    public static RegistrationTrackerFactory create(Provider<RegistrationAnalytics> provider) {
        return new RegistrationTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(RegistrationAnalytics dependency) {
        // Static so that a ready dependency can be turned into a tracker without a factory; a null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(CommerceTrackersModule.Companion.provideRegistrationTracker(dependency));
    }
}
