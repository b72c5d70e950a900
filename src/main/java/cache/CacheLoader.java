package cache;

import java.util.function.Function;

/**
 * Gives the value for a key: from the cache while it may be used, else from the source, keeping
 * what the source gives in the cache.
 */
public interface CacheLoader<V, K> {

    V load(K key, Cache<K, V> cache, Function<K, V> source);
}
