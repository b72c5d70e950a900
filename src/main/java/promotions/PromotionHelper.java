package promotions;

/**
 * The promotions applied to the order's lines, as the order review's line items reach them.
 */
public interface PromotionHelper {
}
