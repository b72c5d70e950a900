/*
 * Sends every put, get and clear to the given store rather than the inherited map, which stays
 * empty; the instance lock still serializes the calls.
 */
package cache;

/**
 * A cache whose entries live in the given store.
 */
public class StoreCache<K, V> extends Cache<K, V> {

    private final CacheStore<K, V> store;

    public StoreCache(CacheStore<K, V> store) {
        this.store = store;
    }

    @Override
    public synchronized void put(K key, V value) {
        store.put(key, value);
    }

    @Override
    public synchronized V get(K key) {
        return store.get(key);
    }

    @Override
    public synchronized void clear() {
        store.clear();
    }
}
