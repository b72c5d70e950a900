/*
 * Dagger factory that wraps an ErrorHandler from the supplied provider in a new ErrorHandlerHolder
 * on each get() call. newInstance builds the holder directly from a handler the caller already
 * has. The provider is asked again on every call, so whether handlers are shared depends on how it
 * is bound.
 */
package app.error.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorHandlerFactory implements Factory<ErrorHandler.ErrorHandlerHolder> {
    private final Provider<ErrorHandler> handlerProvider;

    private ErrorHandlerFactory(Provider<ErrorHandler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static ErrorHandlerFactory create(Provider<ErrorHandler> handlerProvider) {
        return new ErrorHandlerFactory(handlerProvider);
    }

    public static ErrorHandler.ErrorHandlerHolder newInstance(ErrorHandler handler) {
        return new ErrorHandler.ErrorHandlerHolder(handler);
    }

    @Override
    public ErrorHandler.ErrorHandlerHolder get() {
        return newInstance(handlerProvider.get());
    }
}
