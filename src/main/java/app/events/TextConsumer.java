/*
 * Declares a single-method interface that takes one string through accept.
 */
package app.events;

public interface TextConsumer {
    void accept(String value);
}
