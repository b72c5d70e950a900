package model;

/**
 * A shop category: the search key that leads to it and its category code.
 */
public class ShopCategoryEntry {

    public final String searchKey;

    public final String categoryCode;

    public ShopCategoryEntry(String searchKey, String categoryCode) {
        this.searchKey = searchKey;
        this.categoryCode = categoryCode;
    }
}
