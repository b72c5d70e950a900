package carttracking;

import analyticscore.AnalyticsHandler;

/**
 * Client of the cart tracking service; the analytics component uses it as its handler.
 */
public interface CartTrackingClient extends AnalyticsHandler {
}
