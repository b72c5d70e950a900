/*
 * An analytics handler for search tracking that keeps the SearchTrackingMapper it is given at
 * construction.
 */
package searchtracking;

import analyticscore.AnalyticsHandler;

/**
 * Handles search tracking through its mapper.
 */
public final class SearchTrackingHandler implements AnalyticsHandler {
    private final SearchTrackingMapper mapper;

    public SearchTrackingHandler(SearchTrackingMapper mapper) {
        this.mapper = mapper;
    }
}
