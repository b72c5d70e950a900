package com.evtetra.common.model.dto.cart;

/**
 * One page of the cart's saved items as the web services send it.
 */
public class SavedItemsDTO {
}
