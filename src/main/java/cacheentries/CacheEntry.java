package cacheentries;

/**
 * One result kept between screens.
 */
public class CacheEntry {

    private final Object value;

    public CacheEntry(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
