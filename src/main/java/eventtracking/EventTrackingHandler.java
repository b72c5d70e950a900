/*
 * AnalyticsHandler that holds one EventTrackingMapper, which is fixed at construction and never
 * replaced.
 */
package eventtracking;

import analyticscore.AnalyticsHandler;

/**
 * Handles event tracking through its mapper.
 */
public final class EventTrackingHandler implements AnalyticsHandler {
    private final EventTrackingMapper mapper;

    public EventTrackingHandler(EventTrackingMapper mapper) {
        this.mapper = mapper;
    }
}
