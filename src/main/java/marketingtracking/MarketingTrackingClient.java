package marketingtracking;

import analyticscore.AnalyticsHandler;

/**
 * Client of the marketing tracking service; the analytics component uses it as its handler.
 */
public interface MarketingTrackingClient extends AnalyticsHandler {
}
