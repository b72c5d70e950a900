package clock;

/**
 * The time, in milliseconds, that caches stamp their entries with.
 */
public interface Ticker {

    Ticker SYSTEM = System::currentTimeMillis;

    long read();
}
