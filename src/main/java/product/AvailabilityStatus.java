package product;

/**
 * Whether an item of a product can be bought now.
 */
public enum AvailabilityStatus {
    IN_STOCK,
    LOW_STOCK,
    WAITLIST,
    ADVANCED_ORDER,
    BACKORDER,
    SOLD_OUT
}
