/*
 * Walks every shipping group of the cart and each line item in it, collecting a SoldOutItem for
 * each line reported out of stock. All items share the given allocation id and keep the cart's
 * group and line order. A cart with no out-of-stock lines gives an empty list.
 */
package app.recommendations;

import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.checkout.ShippingBO;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailItem;

/**
 * Makes the modules of the cart's inventory allocation: one for each line whose product is sold
 * out, under the allocation's id.
 */
public class RecommendationsProvider {

    public List<ProductDetailItem> getItems(CartBO cart, int allocationId) {
        List<ProductDetailItem> items = new ArrayList<>();
        for (ShippingBO shipping : cart.shippingBOList) {
            for (LineItemBO lineItem : shipping.items) {
                // Lines in stock are skipped; a product that is out of stock in two groups gives
                // two items.
                if (lineItem.isOutOfStock()) {
                    items.add(new SoldOutItem(allocationId, lineItem));
                }
            }
        }
        return items;
    }

    public static class SoldOutItem extends ProductDetailItem {
        public final int allocationId;
        public final LineItemBO lineItem;

        SoldOutItem(int allocationId, LineItemBO lineItem) {
            super("CHECKOUT_SHOPPING_CART_SOLD_OUT_ITEM_MODULE_IDENTIFIER");
            this.allocationId = allocationId;
            this.lineItem = lineItem;
        }
    }
}
