/*
 * Dagger factory that wraps an AnalyticsTracker from its provider in a new ProductAnalyticsTracker
 * each time get() is called. The static newInstance does the same wrapping for a tracker the
 * caller already holds.
 */
package app.productdetail;

import com.evtetra.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsTrackerFactory implements Factory<ProductAnalyticsTracker> {
    private final Provider<AnalyticsTracker> trackerProvider;

    private AnalyticsTrackerFactory(Provider<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static AnalyticsTrackerFactory create(Provider<AnalyticsTracker> trackerProvider) {
        return new AnalyticsTrackerFactory(trackerProvider);
    }

    public static ProductAnalyticsTracker newInstance(AnalyticsTracker tracker) {
        return new ProductAnalyticsTracker(tracker);
    }

    @Override
    public ProductAnalyticsTracker get() {
        // Nothing is cached here, so each call constructs a new wrapper.
        return newInstance(trackerProvider.get());
    }
}
