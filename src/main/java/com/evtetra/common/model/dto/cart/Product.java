package com.evtetra.common.model.dto.cart;

/**
 * A product as the checkout's product service sends it.
 */
public class Product {
}
