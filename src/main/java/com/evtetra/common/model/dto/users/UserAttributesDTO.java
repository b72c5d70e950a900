package com.evtetra.common.model.dto.users;

/**
 * The attributes the web services keep for a customer, such as the marketing opt-ins.
 */
public class UserAttributesDTO {
}
