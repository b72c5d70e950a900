package com.evtetra.common.model.dto.orderhistory;

/**
 * A customer's orders of one product.
 */
public class UserProductOrderHistoryDTO {
}
