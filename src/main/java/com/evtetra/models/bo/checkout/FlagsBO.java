package com.evtetra.models.bo.checkout;

/**
 * The shipping flags of a cart line.
 */
public class FlagsBO {

    public boolean isShippable = true;
    public boolean isShippingRestriction;
}
