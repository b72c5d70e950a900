package pagetracking;

/**
 * Maps page view data for the PageTrackingHandler.
 */
public final class PageTrackingMapper {
}
