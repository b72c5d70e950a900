package com.evtetra.analytics;

/**
 * The kinds of analytics events the app sends.
 */
public enum EventType {
    PRODUCT_VIEW,
    SEARCH
}
