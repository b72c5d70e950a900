/*
 * Holds checkout screen state in ten public final references, set once by the constructor and read
 * directly by callers. The constructor only assigns them, so the lists and the set stay shared
 * with whoever passed them, and null values pass through unchecked.
 */
package app.checkout4;

import java.util.List;
import java.util.Set;

import app.gift.GiftCircleImage;
import app.gift.GiftOptionEntry;
import app.gift.GiftOptionField;
import app.model.Model;
import product.ProductDetailItem;

public class CheckoutState {
    public final List<GiftOptionEntry> itemList;
    public final List<Model> goodsList;
    public final List<ProductDetailItem> items;
    public final ModelValidator validator;
    public final GiftOptionEntry primaryItem;
    public final GiftOptionField shippingOption;
    public final GiftOptionField taxOption;
    public final Set<Integer> ids;
    public final GiftOptionField coupon;
    public final GiftCircleImage discount;
    /**
     * Parameter order differs from field order: items comes first, ids last, and discount before
     * coupon. The parameter item fills primaryItem, so check positions when calling.
     */
    public CheckoutState(
        List<ProductDetailItem> items,
        List<GiftOptionEntry> itemList,
        ModelValidator validator,
        List<Model> goodsList,
        GiftOptionEntry item,
        GiftOptionField shippingOption,
        GiftOptionField taxOption,
        GiftCircleImage discount,
        GiftOptionField coupon,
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
