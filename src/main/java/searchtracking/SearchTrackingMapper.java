package searchtracking;

/**
 * Maps search data for the SearchTrackingHandler.
 */
public final class SearchTrackingMapper {
}
