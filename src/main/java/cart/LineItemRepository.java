package cart;

/**
 * The order's line items, as the order review's line items reach them.
 */
public interface LineItemRepository {
}
