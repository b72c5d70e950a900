package com.evtetra.common.model.dto.cart;

/**
 * A note on a product, such as a shipping warning.
 */
public class ProductNote {
}
