package logging;

import interceptors.LoggingInterceptor;

/**
 * How much of the network traffic goes to the log.
 */
public class LoggingConfig {

    private final LoggingInterceptor.Level loggingLevel;

    public LoggingConfig(LoggingInterceptor.Level loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    public LoggingInterceptor.Level getLoggingLevel() {
        return loggingLevel;
    }
}
