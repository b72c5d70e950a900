package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's in-memory cache of loaded data.
 */
public class Cache {

    private final Map<String, Object> entries = new HashMap<>();

    public synchronized void put(String key, Object value) {
        entries.put(key, value);
    }

    public synchronized Object get(String key) {
        return entries.get(key);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
