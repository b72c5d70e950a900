package app.error.factory;

import br0.e_2;
import br0.j_2;

public final class ErrorHandlerFactory implements e_2<ErrorHandler.ErrorHandlerHolder> {
    private final j_2<ErrorHandler> handlerProvider;

    private ErrorHandlerFactory(j_2<ErrorHandler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static ErrorHandlerFactory create(j_2<ErrorHandler> handlerProvider) {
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
