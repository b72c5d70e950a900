package com.evtetra.internals.apidecorators.analytics;

import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;

import timber.log.Timber;

/**
 * Reports the outcome of API calls to analytics; shared by the API decorators that track their
 * calls.
 */
public class AnalyticsApiDecorator {

    /** Reports that a customer account was created. */
    public void trackUserCreated(UserCreateResponseDTO user) {
        Timber.d("account created");
    }
}
