package com.evtetra.common.model.dto.cart.requestbody;

import com.evtetra.common.model.dto.cart.GroupSet;

/**
 * An item to add to the cart's saved items: the product, how many and the options chosen.
 */
public class SavedItem {
    public String productNumber;
    public int quantity;
    public GroupSet itemGroups;

    public static SavedItem create(String productNumber, int quantity, GroupSet itemGroups) {
        SavedItem item = new SavedItem();
        item.productNumber = productNumber;
        item.quantity = quantity;
        item.itemGroups = itemGroups;
        return item;
    }
}
