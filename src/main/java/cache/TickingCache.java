package cache;

import clock.Ticker;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands entries on to the inner cache and notes, by the ticker, when each was put, so that a
 * loader can tell how old it is.
 */
public class TickingCache<K, V> extends Cache<K, V> {

    private final Cache<K, V> inner;
    private final Ticker ticker;
    private final Map<K, Long> putTimes = new HashMap<>();

    public TickingCache(Cache<K, V> inner, Ticker ticker) {
        this.inner = inner;
        this.ticker = ticker;
    }

    @Override
    public synchronized void put(K key, V value) {
        inner.put(key, value);
        putTimes.put(key, ticker.read());
    }

    @Override
    public synchronized V get(K key) {
        return inner.get(key);
    }

    @Override
    public synchronized void clear() {
        inner.clear();
        putTimes.clear();
    }

    /**
     * Milliseconds since the key was put, or -1 when it never was (or was cleared).
     */
    public synchronized long ageOf(K key) {
        Long putTime = putTimes.get(key);
        return putTime == null ? -1 : ticker.read() - putTime;
    }
}
