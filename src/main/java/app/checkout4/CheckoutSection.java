/*
 * Holds one built cart section: its items, the ids it owns and its saved-items module. The first
 * constructor takes values straight from CartSectionBuilder; the second rebuilds the same state
 * from an existing item list by reading each item's moduleId. containsId decides whether an id
 * belongs to this section by checking the id set and three single ids.
 */
package app.checkout4;

import androidx.collection.ArraySet;
import app.cart.CartInStockItem;
import app.cart.SavedItemsModule;
import app.items.PayPalButtonItem;
import app.items.SubmitButtonItem;
import product.ProductDetailItem;

import java.util.List;
import java.util.Set;

public class CheckoutSection {
    public final List<ProductDetailItem> modules;
    public final int reserveValue;
    public final int reserveValueTwo;
    public final int submitValue;
    public final boolean expanded;
    public final Set<Integer> moduleIds;
    private final SavedItemsModule savedItemsModule;


    /**
     * Field mapping: cartId becomes submitValue, savedItemsId becomes reserveValue and
     * paymentOptionsId (CartSectionBuilder passes its allocationId) becomes reserveValueTwo;
     * productIds is stored as moduleIds.
     */
    public CheckoutSection(List<ProductDetailItem> modules, SavedItemsModule savedItemsModule, Set<Integer> productIds, int cartId, int savedItemsId, int paymentOptionsId, boolean expanded) {
        this.modules = modules;
        this.savedItemsModule = savedItemsModule;
        this.moduleIds = productIds;
        this.submitValue = cartId;
        this.reserveValue = savedItemsId;
        this.reserveValueTwo = paymentOptionsId;
        this.expanded = expanded;
    }

    public SavedItemsModule getSavedItemsModule() {
        return savedItemsModule;
    }

    /**
     * Ids left unassigned are 0, so when saved items or recommendations never drew an id,
     * containsId(0) returns true.
     */
    public boolean containsId(int id) {
        return moduleIds.contains(id)
                || this.submitValue == id
                || this.reserveValue == id
                || this.reserveValueTwo == id;
    }

    /**
     * Needs a saved-items module; when none was built or found, savedItemsModule is null and this
     * call throws NullPointerException.
     */
    public void refresh() {
        savedItemsModule.refresh();
    }

    /**
     * Rebuilds from a list: each recognised moduleId picks the cast and what is recorded, other
     * items stay in modules but add no id, and a null moduleId makes the switch throw. A later
     * submit button overwrites an earlier one's id, and the reserve values and expanded always
     * start at 0 and false.
     */
    public CheckoutSection(List<ProductDetailItem> modules) {
        this.modules = modules;
        this.moduleIds = new ArraySet<>();
        SavedItemsModule savedItemsModule = null;
        int submitValue = 0;
        for (ProductDetailItem item : modules) {
            switch (item.moduleId) {
                case "CHECKOUT_PAYPAL_BUTTON_MODULE_IDENTIFIER": {
                    PayPalButtonItem paypal = (PayPalButtonItem) item;
                    this.moduleIds.add(paypal.buttonId);
                    break;
                }
                case "CHECKOUT_SHOPPING_CART_IN_STOCK_ITEM_MODULE_IDENTIFIER": {
                    CartInStockItem checkoutProductItem = (CartInStockItem) item;
                    this.moduleIds.add(checkoutProductItem.itemId);
                    break;
                }
                case "CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER": {
                    SubmitButtonItem submitItem = (SubmitButtonItem) item;
                    submitValue = submitItem.buttonId;
                    break;
                }
                case "CHECKOUT_SHOPPING_SAVED_ITEMS_ITEM_MODULE_IDENTIFIER": {
                    savedItemsModule = (SavedItemsModule) item;
                    break;
                }
            }
        }
        this.savedItemsModule = savedItemsModule;
        this.submitValue = submitValue;
        this.reserveValue = 0;
        this.reserveValueTwo = 0;
        this.expanded = false;
    }
}
