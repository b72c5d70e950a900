package app.gift;

import product.ProductDetailItem;

/**
 * A row of the gift options list: an option the customer can pick, or the list's label.
 */
public class GiftOptionEntry extends ProductDetailItem {
    public boolean giftWrapFlag;
    public String name;
    public String description;
    public double giftWrapCost;
    public boolean enabled;
    public boolean isLabel;
    public boolean selectable = true;

    public GiftOptionEntry() {
        super("CHECKOUT_GIFT_OPTION_ITEM_MODULE_IDENTIFIER");
    }
}
