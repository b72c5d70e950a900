package com.evtetra.common.model.dto.cart.requestbody;

/**
 * The details sent to check out a cart as a guest.
 */
public class GuestInitiationRequestDTO {
}
