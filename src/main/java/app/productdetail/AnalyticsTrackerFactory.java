package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.analytics.AnalyticsTracker;

public final class AnalyticsTrackerFactory implements e_2<ProductAnalyticsTracker> {
    private final j_2<AnalyticsTracker> trackerProvider;

    private AnalyticsTrackerFactory(j_2<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static AnalyticsTrackerFactory create(j_2<AnalyticsTracker> trackerProvider) {
        return new AnalyticsTrackerFactory(trackerProvider);
    }

    public static ProductAnalyticsTracker newInstance(AnalyticsTracker tracker) {
        return new ProductAnalyticsTracker(tracker);
    }

    @Override
    public ProductAnalyticsTracker get() {
        return newInstance(trackerProvider.get());
    }
}
