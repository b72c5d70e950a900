/*
 * Supplies a Tracker for product analytics, fetching a ProductAnalytics from the held provider on
 * each get() and passing it to CommerceTrackersModule.provideProductTracker.
 */
package app.analytics.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import product.ProductAnalytics;

import tracking.Tracker;

public final class ProductTrackerFactory implements Factory<Tracker> {
    private final Provider<ProductAnalytics> provider;

    private ProductTrackerFactory(Provider<ProductAnalytics> provider) {
        this.provider = provider;
    }

    public static ProductTrackerFactory create(Provider<ProductAnalytics> provider) {
        return new ProductTrackerFactory(provider);
    }

    @Override
    public Tracker get() {
        return provideTracker(provider.get());
    }

    public static Tracker provideTracker(ProductAnalytics dependency) {
        // Callable directly with a ready dependency; a null tracker from the module throws
        // NullPointerException.
        return Preconditions.checkNotNull(CommerceTrackersModule.provideProductTracker(dependency));
    }
}
