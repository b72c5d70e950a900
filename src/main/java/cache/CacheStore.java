package cache;

/**
 * Where a StoreCache keeps its entries.
 */
public interface CacheStore<K, V> {

    void put(K key, V value);

    V get(K key);

    void clear();
}
