package com.evtetra.models.bo.userdata;

/**
 * A customer as the customer service holds them.
 */
public class UserBO {
}
