package cache;

import java.util.function.Function;

/**
 * Uses a cached value while it is younger than the given number of milliseconds; a cache that
 * does not tell ages (not a TickingCache) is always loaded anew.
 */
public class TimedCacheLoader<V, K> implements CacheLoader<V, K> {

    private final long maxAgeMillis;

    public TimedCacheLoader(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public V load(K key, Cache<K, V> cache, Function<K, V> source) {
        V cached = cache.get(key);
        if (cached != null && cache instanceof TickingCache) {
            long age = ((TickingCache<K, V>) cache).ageOf(key);
            if (age >= 0 && age < maxAgeMillis) {
                return cached;
            }
        }
        V loaded = source.apply(key);
        cache.put(key, loaded);
        return loaded;
    }
}
