package app.error.factory;

import br0.e_2;
import br0.j_2;

import app.fragments.ProductErrorDialog;
import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.ProductCheckoutView;

import com.evtetra.common.support.RemoteHandledExceptionLogger;

public final class ErrorLoggerFactory implements e_2<ErrorReporter> {
    private final j_2<ProductCheckoutView> contextProvider;
    private final j_2<AnalyticsUtilsWrapper> storageProvider;
    private final j_2<RemoteHandledExceptionLogger> loggerProvider;
    private final j_2<ProductErrorDialog> handlerProvider;

    private ErrorLoggerFactory(j_2<ProductCheckoutView> contextProvider,
                               j_2<AnalyticsUtilsWrapper> storageProvider,
                               j_2<RemoteHandledExceptionLogger> loggerProvider,
                               j_2<ProductErrorDialog> handlerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ErrorLoggerFactory create(
            j_2<ProductCheckoutView> contextProvider,
            j_2<AnalyticsUtilsWrapper> storageProvider,
            j_2<RemoteHandledExceptionLogger> loggerProvider,
            j_2<ProductErrorDialog> handlerProvider) {
        return new ErrorLoggerFactory(contextProvider, storageProvider, loggerProvider, handlerProvider);
    }

    public static ErrorReporter newInstance(ProductCheckoutView view,
                                            AnalyticsUtilsWrapper analytics, RemoteHandledExceptionLogger exceptionLogger,
                                            ProductErrorDialog errorDialog) {
        return new ErrorReporter(view, analytics, exceptionLogger, errorDialog);
    }

    @Override
    public ErrorReporter get() {
        return newInstance(contextProvider.get(), storageProvider.get(), loggerProvider.get(),
                handlerProvider.get());
    }
}
