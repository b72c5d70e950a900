package com.evtetra.analytics;

/**
 * The client analytics events are sent through.
 */
public interface AnalyticsClient {
}
