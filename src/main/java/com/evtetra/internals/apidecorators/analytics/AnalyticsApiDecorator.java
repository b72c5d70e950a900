package com.evtetra.internals.apidecorators.analytics;

/**
 * Reports the outcome of API calls to analytics; shared by the API decorators that track their
 * calls.
 */
public class AnalyticsApiDecorator {
}
