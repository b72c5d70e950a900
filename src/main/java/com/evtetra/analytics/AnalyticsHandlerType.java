package com.evtetra.analytics;

/**
 * Key of the analytics handlers map.
 */
public enum AnalyticsHandlerType {
}
