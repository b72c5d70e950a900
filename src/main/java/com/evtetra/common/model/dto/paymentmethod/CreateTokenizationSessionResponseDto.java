package com.evtetra.common.model.dto.paymentmethod;

/**
 * The answer to opening a payment tokenization session.
 */
public class CreateTokenizationSessionResponseDto {
    public String sessionId;
    public String url;
}
