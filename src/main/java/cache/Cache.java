/*
 * Keeps entries in a HashMap; every method locks the instance, so calls from several threads run
 * one at a time. A missing key reads as null.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's in-memory cache of loaded data.
 */
public class Cache<K, V> {

    private final Map<K, V> entries = new HashMap<>();

    public synchronized void put(K key, V value) {
        entries.put(key, value);
    }

    public synchronized V get(K key) {
        return entries.get(key);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
