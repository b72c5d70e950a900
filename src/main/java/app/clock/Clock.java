package app.clock;

/**
 * Source of the current time.
 */
public interface Clock {

    /**
     * @return The current time in milliseconds.
     */
    long getCurrentTimeMillis();
}
