/*
 * Keeps one lazily created registry mapping keys to CacheRecord objects: register files each
 * record under its getKey value, findRecord looks it up, and clear empties the map.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {
    public static CacheRegistry instance;
    public Map<String, CacheRecord> entries = new HashMap<>();

    public static CacheRegistry getInstance() {
        if (instance == null) {
            instance = new CacheRegistry();
        }
        return instance;
    }

    public CacheRecord findRecord(String key) {
        // Returns null when no record has been registered under this key.
        return entries.get(key);
    }

    public void register(CacheRecord record) {
        // A later record with the same key replaces the earlier one, and HashMap also accepts a
        // null key.
        entries.put(record.getKey(), record);
    }

    public void clear() {
        entries.clear();
    }
}
