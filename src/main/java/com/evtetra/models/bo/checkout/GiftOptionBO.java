package com.evtetra.models.bo.checkout;

/**
 * A gift option the shop offers at checkout: its name and description, and whether and at what
 * cost it wraps the order.
 */
public class GiftOptionBO {
    public boolean giftWrapFlag;
    public String name;
    public String description;
    public double giftWrapCost;
}
