package com.evtetra.common.usecase;

/**
 * Hears how a use case went: onStart, then onSuccess with its result or onError with the
 * failure's message.
 */
public interface UseCaseCallback<T> {
    void onStart();

    void onError(String error);

    void onSuccess(T result);
}
