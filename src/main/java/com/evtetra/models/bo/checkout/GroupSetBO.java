package com.evtetra.models.bo.checkout;

/**
 * The option groups (such as colour and size) chosen for an item.
 */
public class GroupSetBO {
}
