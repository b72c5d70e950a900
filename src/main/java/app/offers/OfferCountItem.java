package app.offers;

import product.ProductDetailItem;

/**
 * How many payment offers the cart's lines come with.
 */
public class OfferCountItem extends ProductDetailItem {
    public final int count;

    public OfferCountItem(int count) {
        super("CHECKOUT_PAYMENT_OFFER_COUNT_MODULE_IDENTIFIER");
        this.count = count;
    }
}
