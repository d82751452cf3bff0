/*
 * Contract for loading from a string input and reporting through DataCallback.
 */
package app.data;

public interface DataLoader {
    void load(String data, DataCallback callback);
}
