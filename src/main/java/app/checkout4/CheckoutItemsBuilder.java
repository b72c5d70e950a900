/*
 * Accumulates checkout list entries in one mutable list and packages them into a CheckoutSlice.
 * Callers chain addHeader, addSummary and addLines in the order the entries should appear, then
 * call build. addSummary and addLines each take an id from the DataSource, and the latest ids are
 * what build passes on.
 */
package app.checkout4;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;

import app.data.DataSource;

import java.util.ArrayList;
import java.util.List;

import cartitems.CartItem;
import cartlines.CartLine;
import javax.inject.Provider;
import product.ProductDetailItem;
import labels.Labels;
import resources.R;
import state.CartState;
import viewitems.Header;
import viewitems.SummaryItem;

public class CheckoutItemsBuilder {
    final List<ProductDetailItem> items;
    final DataSource cart;
    private final Provider<SummaryItem.Builder> resourcesProvider;
    private final Storage<Labels> referenceStorage;
    private int startIndex;
    private int totalCount;
    private int selectedCount;
    private Header header;

    /**
     * Collects checkout list items and builds a {@link CheckoutSlice} from them.
     */
    public CheckoutItemsBuilder(DataSource cart, Provider<SummaryItem.Builder> resourcesProvider, Storage<Labels> referenceStorage) {
        this.cart = cart;
        this.resourcesProvider = resourcesProvider;
        this.referenceStorage = referenceStorage;
        this.items = new ArrayList<>();
    }

    /**
     * Adds one line per cart item. Lines whose address matches the cart's shipping address
     * are inserted before the other lines added by this call.
     */
    private CheckoutItemsBuilder addCartLines(List<CartItem> list, boolean isDirectOrder, CartState<CartBO> cartState, boolean withLabels) {
        // One id from cart.nextId() is shared by every line added in this call; an empty list
        // still takes an id and adds nothing.
        selectedCount = cart.nextId();
        // The shipping address line must be non-null, since equalsIgnoreCase is called on it; a
        // null item address just compares unequal.
        String shippingAddressLine = cartState.getCart().getShippingAddressLine();
        boolean isLastSelected;
        // Same-delivery lines are inserted at this fixed index, so they end up reversed. With
        // prior items x, y and lines A(same), B(other), C(same), the list becomes x, y, A, then x,
        // y, A, B, then x, y, C, A, B.
        int selectedOffset = items.size();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CartItem item = list.get(i);
            isLastSelected = (i == size - 1);
            boolean isSameDelivery = shippingAddressLine.equalsIgnoreCase(item.addressLine);
            String label = null;
            String categoryLabel = null;
            if (withLabels) {
                label = lookupValue(item.key);
                categoryLabel = lookupLabel(item.labelKey);
            }

            ProductDetailItem record = new CartLine(selectedCount,
                    isDirectOrder && isLastSelected,
                    item,
                    isSameDelivery,
                    label,
                    categoryLabel);
            if (isSameDelivery) {
                items.add(selectedOffset, record);
            } else {
                items.add(record);
            }
        }
        return this;
    }

    /**
     * Adds the summary item under a newly generated id.
     */
    public CheckoutItemsBuilder addSummary() {
        // Each call takes a new id into startIndex and asks the provider for its own builder
        // rather than reusing one.
        startIndex = cart.nextId();
        SummaryItem.Builder resources = resourcesProvider.get();
        items.add(resources.setId(startIndex)
                .setTitle(R.string.summary_title)
                .setExpandable(false)
                .setVisible(true)
                .build().toItem());
        return this;
    }

    public CheckoutItemsBuilder addHeader(String headerTitle) {
        header = new Header(headerTitle, true);
        items.add(header);
        return this;
    }

    public CheckoutItemsBuilder addLines(List<CartItem> list, boolean isDirectOrder, CartState<CartBO> cartState) {
        return addCartLines(list, isDirectOrder, cartState, false);
    }

    public CheckoutItemsBuilder clear() {
        // Empties only the list; header, ids and counts keep their values for the next build.
        items.clear();
        return this;
    }

    public CheckoutSlice build() {
        // The slice keeps this same list object, so later add or clear calls on the builder also
        // change the slice's items.
        return new CheckoutSlice(items, header, totalCount, selectedCount, startIndex);
    }

    /**
     * Both lookups read the storage on every call and return null when ReferenceCheckerHelper
     * rejects the key or the stored Labels. lookupLabel then asks getLabel and lookupValue asks
     * getValue.
     */
    String lookupLabel(String code) {
        Labels labels = referenceStorage.get();
        return (!ReferenceCheckerHelper.isNullOrEmpty(code)
                && !ReferenceCheckerHelper.isNull(labels)) ? labels.getLabel(code) : null;
    }

    String lookupValue(String marker) {
        Labels labels = referenceStorage.get();
        return (!ReferenceCheckerHelper.isNullOrEmpty(marker)
                && !ReferenceCheckerHelper.isNull(labels)) ? labels.getValue(marker) : null;
    }
}
