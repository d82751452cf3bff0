/*
 * Declares a single-method callback that receives a string through onText.
 */
package app.events;

public interface TextCallback {
    void onText(String text);
}
