package RequestMode

/**
 * The answer of one request: the parsed response, or an error (the server's result code, or the
 * HTTP status when the server sent none, as text).
 */
interface ResponseCallback<T> {
    fun handleResponse(response: T?)

    fun handleError(error: String)
}
