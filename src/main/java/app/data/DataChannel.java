/*
 * Contract for sending a string and loading data through a callback.
 */
package app.data;

public interface DataChannel {

    void send(String data);

    void load(String data, DataCallback callback);
}
