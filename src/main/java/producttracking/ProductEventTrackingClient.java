package producttracking;

import analyticscore.AnalyticsHandler;

/**
 * Client of the product event tracking service; the analytics component uses it as its handler.
 */
public interface ProductEventTrackingClient extends AnalyticsHandler {
}
