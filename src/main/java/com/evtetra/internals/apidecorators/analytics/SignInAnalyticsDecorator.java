/*
 * Wraps a SignInApi together with the shared AnalyticsApiDecorator, both kept from the
 * constructor. It declares no methods of its own.
 */
package com.evtetra.internals.apidecorators.analytics;

import com.evtetra.restapi.SignInApi;

/**
 * The SignInApi layer that reports its calls to analytics.
 */
public class SignInAnalyticsDecorator implements SignInApi {
    private final SignInApi api;
    private final AnalyticsApiDecorator analyticsApiDecorator;

    public SignInAnalyticsDecorator(SignInApi api, AnalyticsApiDecorator analyticsApiDecorator) {
        this.api = api;
        this.analyticsApiDecorator = analyticsApiDecorator;
    }
}
