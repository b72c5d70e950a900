package com.evtetra.common.model.dto.cart.requestbody;

/**
 * An item to add to the cart: the product and how many.
 */
public class CartItem {
    public String productNumber;
    public int quantity;
}
