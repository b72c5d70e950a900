package totals;

/**
 * The order's totals, as the order review's line items reach them.
 */
public interface OrderTotals {
}
