package pushtracking;

import analyticscore.AnalyticsHandler;

/**
 * Client of the push tracking service; the analytics component uses it as its handler.
 */
public interface PushTrackingClient extends AnalyticsHandler {
}
