package carttracking;

import analyticscore.AnalyticsHandler;

/**
 * Client of the cart event tracking service; the analytics component uses it as its handler.
 */
public interface CartEventTrackingClient extends AnalyticsHandler {
}
