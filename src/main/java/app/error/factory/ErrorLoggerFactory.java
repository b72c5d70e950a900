/*
 * Dagger factory that assembles an ErrorReporter from four collaborators: a ProductCheckoutView,
 * an AnalyticsUtilsWrapper, a RemoteHandledExceptionLogger and a ProductErrorDialog. create only
 * stores one provider for each of them. get() then pulls a value from every provider and hands
 * them to newInstance, which calls the ErrorReporter constructor in that same order.
 */
package app.error.factory;

import app.fragments.ProductErrorDialog;
import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.ProductCheckoutView;

import com.evtetra.common.support.RemoteHandledExceptionLogger;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorLoggerFactory implements Factory<ErrorReporter> {
    /**
     * contextProvider supplies the ProductCheckoutView, storageProvider the AnalyticsUtilsWrapper
     * and handlerProvider the ProductErrorDialog, so when rewiring, match these by type rather
     * than by name.
     */
    private final Provider<ProductCheckoutView> contextProvider;
    private final Provider<AnalyticsUtilsWrapper> storageProvider;
    private final Provider<RemoteHandledExceptionLogger> loggerProvider;
    private final Provider<ProductErrorDialog> handlerProvider;

    private ErrorLoggerFactory(Provider<ProductCheckoutView> contextProvider,
                               Provider<AnalyticsUtilsWrapper> storageProvider,
                               Provider<RemoteHandledExceptionLogger> loggerProvider,
                               Provider<ProductErrorDialog> handlerProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ErrorLoggerFactory create(
            Provider<ProductCheckoutView> contextProvider,
            Provider<AnalyticsUtilsWrapper> storageProvider,
            Provider<RemoteHandledExceptionLogger> loggerProvider,
            Provider<ProductErrorDialog> handlerProvider) {
        return new ErrorLoggerFactory(contextProvider, storageProvider, loggerProvider, handlerProvider);
    }

    public static ErrorReporter newInstance(ProductCheckoutView view,
                                            AnalyticsUtilsWrapper analytics, RemoteHandledExceptionLogger exceptionLogger,
                                            ProductErrorDialog errorDialog) {
        return new ErrorReporter(view, analytics, exceptionLogger, errorDialog);
    }

    @Override
    public ErrorReporter get() {
        // The arguments follow the constructor order. All four parameter types differ, so a
        // swapped argument fails to compile instead of quietly wiring the wrong object.
        return newInstance(contextProvider.get(), storageProvider.get(), loggerProvider.get(),
                handlerProvider.get());
    }
}
