package analyticscore;

/**
 * Hands analytics data on to one tracking service; the handlers map keys them by
 * {@link com.evtetra.analytics.AnalyticsHandlerType}.
 */
public interface AnalyticsHandler {
}
