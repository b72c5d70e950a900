/*
 * Keeps the latest value and its given time under a key that keyOf derives from the value. Put,
 * get and clear share the store's own lock.
 */
package store;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Keeps the latest results under their keys, each with the time it was put.
 */
public class ResultStore<K, V> {

    private final Map<K, V> values = new LinkedHashMap<>();
    private final Map<K, Long> timestamps = new LinkedHashMap<>();
    private final Function<V, K> keyOf;

    public ResultStore(Function<V, K> keyOf) {
        this.keyOf = keyOf;
    }

    /**
     * When the derived key is already present, the old value and timestamp are replaced, and
     * LinkedHashMap keeps that key at its first position.
     */
    public synchronized void put(V value, long timestamp) {
        K key = keyOf.apply(value);
        values.put(key, value);
        timestamps.put(key, timestamp);
    }

    public synchronized V get(K key) {
        return values.get(key);
    }

    synchronized void clear() {
        values.clear();
        timestamps.clear();
    }
}
