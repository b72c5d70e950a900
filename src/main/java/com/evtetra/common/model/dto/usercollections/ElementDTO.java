package com.evtetra.common.model.dto.usercollections;

/**
 * An element added to a customer's collection.
 */
public class ElementDTO {
}
