package cachekeys;

/**
 * The keys of the results kept between screens.
 */
public enum CacheKey {
    INITIAL
}
