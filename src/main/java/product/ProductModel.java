/*
 * Holds a product's number, name and items, and picks out the items that fit chosen options by
 * asking each ProductItem whether it matches them.
 */
package product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A product as the product page shows it: its number, name and items.
 */
public class ProductModel {

    private final String productNumber;
    private final String displayName;
    private final List<ProductItem> items;
    private final boolean usePdpPriceBlock;

    public ProductModel(String productNumber, String displayName, List<ProductItem> items, boolean usePdpPriceBlock) {
        this.productNumber = productNumber;
        this.displayName = displayName;
        // A null list becomes an empty immutable list, so getItems and getItemsForOptions never
        // see null; a list that is passed in is kept as it is, not copied.
        this.items = items == null ? Collections.<ProductItem>emptyList() : items;
        this.usePdpPriceBlock = usePdpPriceBlock;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<ProductItem> getItems() {
        return items;
    }

    /**
     * The items that match both options; an option left null matches every item.
     */
    public List<ProductItem> getItemsForOptions(String primaryOption, String secondaryOption) {
        // Builds a new list in the items' original order; with both options null every item is
        // returned, and with no match the result is empty rather than null.
        List<ProductItem> matching = new ArrayList<>();
        for (ProductItem item : items) {
            if (item.matches(primaryOption, secondaryOption)) {
                matching.add(item);
            }
        }
        return matching;
    }

    public boolean shouldUsePdpPriceBlock() {
        return usePdpPriceBlock;
    }
}
