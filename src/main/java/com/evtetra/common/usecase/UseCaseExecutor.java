/*
 * Calls onStart on the caller's thread, then runs the use case on the executor's thread, which
 * reports onError or onSuccess.
 */
package com.evtetra.common.usecase;

import java.util.concurrent.Executor;

import kotlin.Unit;

/**
 * Runs use cases on its executor and reports each to its callback.
 */
public class UseCaseExecutor {
    private final Executor executor;

    public UseCaseExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(AbstractUseCase useCase, UseCaseCallback<Unit> callback) {
        callback.onStart();
        executor.execute(() -> {
            try {
                useCase.execute();
            } catch (Exception e) {
                // A failure with no message reaches the callback as the text "null". The return
                // keeps onSuccess from also running.
                callback.onError(String.valueOf(e.getMessage()));
                return;
            }
            callback.onSuccess(Unit.INSTANCE);
        });
    }
}
