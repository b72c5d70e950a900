package com.evtetra.common.model.dto.paymentmethod;

/**
 * The request that turns a session's card token into a permanent one.
 */
public class PaymentMethodTokenizeRequestDto {
    public String sessionId;
    public String cardToken;
}
