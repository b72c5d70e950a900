package com.evtetra.common.model.dto.paymentmethod;

/**
 * The request that opens a payment tokenization session.
 */
public class CreateTokenizationSessionRequestDto {
}
