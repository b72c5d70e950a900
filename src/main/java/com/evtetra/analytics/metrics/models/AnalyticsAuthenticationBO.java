package com.evtetra.analytics.metrics.models;

/**
 * The signed-in customer as the analytics see them.
 */
public class AnalyticsAuthenticationBO {

    private final String customerNumber;

    public AnalyticsAuthenticationBO(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }
}
