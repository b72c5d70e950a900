package com.evtetra.analytics.metrics.models;

/**
 * The way the customer went into checkout, kept for the order's analytics.
 */
public class AnalyticsCheckoutPathsBO {

    public enum CheckoutPath {
        SPEED_BUY_CHECKOUT
    }

    private final CheckoutPath checkoutPath;

    public AnalyticsCheckoutPathsBO(CheckoutPath checkoutPath) {
        this.checkoutPath = checkoutPath;
    }

    public CheckoutPath getCheckoutPath() {
        return checkoutPath;
    }
}
