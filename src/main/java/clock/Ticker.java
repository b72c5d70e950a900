package clock;

/**
 * The time, in milliseconds, that caches stamp their entries with.
 */
public interface Ticker {

    long read();
}
