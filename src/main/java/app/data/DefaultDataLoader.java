/*
 * Loader that ignores its input and gives a non-null callback one fixed response string.
 */
package app.data;

public class DefaultDataLoader implements DataLoader {
    public String handlerName = "DefaultHandler";

    @Override
    public void load(String data, DataCallback callback) {
        if (callback != null) {
            callback.onResult("DefaultHandler response data");
        }
    }
}
