/*
 * Supplies a Tracker built from a ModelAnalyticsTracker: each get() fetches one from the held
 * provider and passes it to EngagementTrackersModule's Companion, which returns the Tracker to
 * inject.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.analytics3.ModelAnalyticsTracker;

import tracking.Tracker;

public final class ModelTrackerFactory implements Factory<Tracker> {
    private final Provider<ModelAnalyticsTracker> provider;

    private ModelTrackerFactory(Provider<ModelAnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static ModelTrackerFactory create(Provider<ModelAnalyticsTracker> provider) {
        return new ModelTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(ModelAnalyticsTracker dependency) {
        // A null return throws NullPointerException, so a missing tracker fails at injection time.
        return Preconditions.checkNotNull(EngagementTrackersModule.Companion.provideModelTracker(dependency));
    }
}
