/*
 * Turns a cart into a list of promotion modules, one PromotionItem for each promotional summary
 * entry, in the cart's order. An empty summary gives an empty list.
 */
package app.promotions;

import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.promotions.PromotionalSummaryItemBO;

import java.util.ArrayList;
import java.util.List;

import product.ProductDetailItem;

/**
 * Makes the cart's promotion modules, one for each promotion the cart's summary holds.
 */
public class PromotionsService {

    public List<ProductDetailItem> getItems(CartBO cart) {
        List<ProductDetailItem> items = new ArrayList<>();
        // Each entry is wrapped as it is, with no filtering or merging, so duplicate entries give
        // duplicate modules.
        for (PromotionalSummaryItemBO promotion : cart.getPromotionalSummaryItems()) {
            items.add(new PromotionItem(promotion));
        }
        return items;
    }

    public static class PromotionItem extends ProductDetailItem {
        public final PromotionalSummaryItemBO promotion;

        /**
         * Package-private, so outside this package items are made only through getItems.
         */
        PromotionItem(PromotionalSummaryItemBO promotion) {
            super("CHECKOUT_SHOPPING_CART_PROMOTION_MODULE_IDENTIFIER");
            this.promotion = promotion;
        }
    }
}
