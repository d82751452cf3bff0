/*
 * Keeps one lazily created shared holder of a byte array that starts at 15 zeroed bytes and can be
 * swapped out.
 */
package app.cache;

public class BufferHolder {
    public static BufferHolder instance;
    public byte[] buffer = new byte[15];

    public static BufferHolder getInstance() {
        if (instance == null) {
            instance = new BufferHolder();
        }
        return instance;
    }

    public void clear() {
        // A fresh array is allocated instead of zeroing the old one, so arrays already returned by
        // getBuffer keep their contents.
        buffer = new byte[15];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }
}
