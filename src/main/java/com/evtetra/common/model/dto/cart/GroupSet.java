package com.evtetra.common.model.dto.cart;

/**
 * The option groups (such as colour and size) chosen for an item, as the web services take them.
 */
public class GroupSet {
}
