package app.error.factory;

import br0.e_2;
import br0.j_2;

public final class ErrorReporterFactory implements e_2<ErrorHandler> {
    private final j_2<ErrorReporter> reporterProvider;

    private ErrorReporterFactory(j_2<ErrorReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static ErrorReporterFactory create(j_2<ErrorReporter> reporterProvider) {
        return new ErrorReporterFactory(reporterProvider);
    }

    public static ErrorHandler newInstance(ErrorReporter reporter) {
        return new ErrorHandler(reporter);
    }

    @Override
    public ErrorHandler get() {
        return newInstance(reporterProvider.get());
    }
}
