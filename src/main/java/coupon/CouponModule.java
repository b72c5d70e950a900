package coupon;

import java.util.Set;

import product.ProductDetailItem;

/**
 * The coupon-code entry of a checkout form; it applies to the modules whose ids it holds.
 */
public class CouponModule extends ProductDetailItem {
    public final Set<Integer> moduleIds;

    public CouponModule(Set<Integer> moduleIds) {
        super("CHECKOUT_COUPON_MODULE_IDENTIFIER");
        this.moduleIds = moduleIds;
    }
}
