package analytics;

import com.evtetra.analytics.AnalyticsTracker;

/**
 * The tracker the analytics decorators wrap.
 */
public class DefaultAnalyticsImpl extends AnalyticsTracker {
}
