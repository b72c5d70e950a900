package app.offers;

import com.evtetra.models.bo.checkout.LineItemBO;

import paymentoptions.OfferGroup;
import product.ProductDetailItem;

/**
 * A line of the payment section with the payment option offered for it.
 */
public class PaymentOfferItem extends ProductDetailItem {
    public final int itemId;
    public final LineItemBO lineItem;
    public final OfferGroup group;
    public final boolean isGroup;

    public PaymentOfferItem(int itemId, LineItemBO lineItem, OfferGroup group, boolean isGroup) {
        super("CHECKOUT_PAYMENT_OFFER_MODULE_IDENTIFIER");
        this.itemId = itemId;
        this.lineItem = lineItem;
        this.group = group;
        this.isGroup = isGroup;
    }
}
