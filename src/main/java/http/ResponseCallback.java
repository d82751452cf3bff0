/*
 * Receives either a result of type ResultType or the error that prevented it.
 */
package http;

public interface ResponseCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Throwable error);
}
