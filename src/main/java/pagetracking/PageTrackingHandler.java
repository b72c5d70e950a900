package pagetracking;

import analyticscore.AnalyticsHandler;

/**
 * Handles page view tracking through its mapper.
 */
public final class PageTrackingHandler implements AnalyticsHandler {
    private final PageTrackingMapper mapper;

    public PageTrackingHandler(PageTrackingMapper mapper) {
        this.mapper = mapper;
    }
}
