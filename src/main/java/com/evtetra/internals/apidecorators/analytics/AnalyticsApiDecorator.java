package com.evtetra.internals.apidecorators.analytics;

import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;

import x01.a_2;

/**
 * Reports the outcome of API calls to analytics; shared by the API decorators that track their
 * calls.
 */
public class AnalyticsApiDecorator {

    /** Reports that a customer account was created. */
    public void trackUserCreated(UserCreateResponseDTO user) {
        a_2.d("account created");
    }
}
