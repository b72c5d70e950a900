package com.evtetra.common.model.dto.paymentmethod;

/**
 * The state of a payment tokenization session.
 */
public class TokenizationSessionDetailsDto {
    public String sessionId;
    public String status;
    public String token;
}
