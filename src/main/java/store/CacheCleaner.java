package store;

/**
 * Empties a result store, so that a new session starts from nothing.
 */
public class CacheCleaner<V, K> {

    private final ResultStore<K, V> store;

    public CacheCleaner(ResultStore<K, V> store) {
        this.store = store;
    }

    public void reset() {
        store.clear();
    }
}
