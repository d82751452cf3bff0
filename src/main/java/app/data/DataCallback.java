/*
 * Callback that receives a single string result from a data load.
 */
package app.data;

public interface DataCallback {
    void onResult(String result);
}
