/*
 * Holds one cache entry's key, version, data, size and name; each setter returns this so calls
 * chain, and name has no setter, only the public field.
 */
package app.cache;

public class CacheRecord {
    public String key;
    public int version;
    public byte[] data;
    public int size;
    public String name;

    public CacheRecord setVersion(int version) {
        this.version = version;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public CacheRecord setSize(int size) {
        this.size = size;
        return this;
    }

    public CacheRecord setData(byte[] data) {
        this.data = data;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * CacheRegistry.register files the record under this key, so set it before registering;
     * changing it afterwards leaves the map entry under the old key.
     */
    public CacheRecord  setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }
}
