package app.cart;

import com.evtetra.models.bo.checkout.LineItemBO;

import product.ProductDetailItem;

/**
 * One line of the cart whose product is in stock.
 */
public class CartInStockItem extends ProductDetailItem {
    public final int itemId;
    public final LineItemBO lineItem;

    public CartInStockItem(int itemId, LineItemBO lineItem) {
        super("CHECKOUT_SHOPPING_CART_IN_STOCK_ITEM_MODULE_IDENTIFIER");
        this.itemId = itemId;
        this.lineItem = lineItem;
    }
}
