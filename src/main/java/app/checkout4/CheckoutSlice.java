/*
 * Holds one built piece of the checkout list: the items, a header and three integers. All of them
 * are set once in the constructor and only read afterwards.
 */
package app.checkout4;

import java.util.List;

import product.ProductDetailItem;
import viewitems.Header;

public class CheckoutSlice {
    private final List<ProductDetailItem> items;
    private final int totalCount;
    private final int startIndex;
    private final int limit;
    private final Header header;

    /**
     * The parameter names differ from the fields: offset becomes startIndex, count becomes
     * totalCount and previousLimit becomes limit.
     */
    public CheckoutSlice(List<ProductDetailItem> list,
                         Header header,
                         int offset,
                         int count,
                         int previousLimit) {
        items = list;
        this.header = header;
        startIndex = offset;
        totalCount = count;
        limit = previousLimit;
    }

    public Header getHeader() {
        return header;
    }

    public int getLimit() {
        return limit;
    }

    public List<ProductDetailItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
