/*
 * Outcome of a parse request: either failure, or success with the response body.
 */
package app.parse;

public interface ParseCallback {
    void onFailure();

    void onSuccess(String result);
}
