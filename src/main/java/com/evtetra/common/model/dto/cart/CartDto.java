package com.evtetra.common.model.dto.cart;

/**
 * A cart as the web services send it.
 */
public class CartDto {
}
