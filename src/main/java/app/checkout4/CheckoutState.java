package app.checkout4;

import java.util.List;
import java.util.Set;

import app.model.Goods;
import app.order.Discount;
import app.order.Item;
import app.order.Option;
import app.product.ProductDetailItem;

/**
 * This is a plain holder. The fields are final, but the lists and the set are kept as given, so
 * later changes by the caller show through.
 */
public class CheckoutState {
    public final List<Item> itemList;
    public final List<Goods> goodsList;
    public final List<ProductDetailItem> items;
    public final ModelValidator validator;
    public final Item primaryItem;
    public final Option shippingOption;
    public final Option taxOption;
    public final Set<Integer> ids;
    public final Option coupon;
    public final Discount discount;
    /**
     * The parameter order differs from the field order. item becomes primaryItem, and no argument
     * is checked for null.
     */
    public CheckoutState(
        List<ProductDetailItem> items,
        List<Item> itemList,
        ModelValidator validator,
        List<Goods> goodsList,
        Item item,
        Option shippingOption,
        Option taxOption,
        Discount discount,
        Option coupon,
        Set<Integer> ids
    ) {
        this.items = items;
        this.itemList = itemList;
        this.validator = validator;
        this.goodsList = goodsList;
        this.primaryItem = item;
        this.shippingOption = shippingOption;
        this.taxOption = taxOption;
        this.discount = discount;
        this.coupon = coupon;
        this.ids = ids;
    }
}
