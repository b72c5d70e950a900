package ordertracking;

/**
 * Maps order data for the OrderTrackingHandler.
 */
public final class OrderTrackingMapper {
}
