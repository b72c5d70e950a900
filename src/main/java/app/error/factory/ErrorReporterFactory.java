/*
 * Dagger factory that builds a new ErrorHandler around an ErrorReporter taken from its provider on
 * each get(). newInstance does the same for a reporter the caller already holds.
 */
package app.error.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorReporterFactory implements Factory<ErrorHandler> {
    private final Provider<ErrorReporter> reporterProvider;

    private ErrorReporterFactory(Provider<ErrorReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ErrorReporterFactory create(Provider<ErrorReporter> reporterProvider) {
        return new ErrorReporterFactory(reporterProvider);
    }

    public static ErrorHandler newInstance(ErrorReporter reporter) {
        return new ErrorHandler(reporter);
    }

    @Override
    public ErrorHandler get() {
        // A fresh ErrorHandler is made on every call, even when the provider returns a shared
        // reporter.
        return newInstance(reporterProvider.get());
    }
}
