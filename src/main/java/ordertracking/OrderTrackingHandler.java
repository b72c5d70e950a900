/*
 * An analytics handler that holds the order tracking mapper it is built with and declares no
 * methods of its own.
 */
package ordertracking;

import analyticscore.AnalyticsHandler;

/**
 * Handles order tracking through its mapper.
 */
public final class OrderTrackingHandler implements AnalyticsHandler {
    private final OrderTrackingMapper mapper;

    public OrderTrackingHandler(OrderTrackingMapper mapper) {
        this.mapper = mapper;
    }
}
