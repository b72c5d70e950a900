package producttracking;

import analyticscore.AnalyticsHandler;

/**
 * Client of the product tracking service; the analytics component uses it as its handler.
 */
public interface ProductTrackingClient extends AnalyticsHandler {
}
