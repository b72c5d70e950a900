package com.evtetra.common.interfaces;

/**
 * Whether the Braintree (PayPal) payment methods are offered.
 */
public interface BraintreeConfiguration {
    boolean isEnabled();
}
