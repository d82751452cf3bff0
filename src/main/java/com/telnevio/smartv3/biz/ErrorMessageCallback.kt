/*
 * Passes readable server error messages to a lambda and ignores successful responses.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

class ErrorMessageCallback(private val callback: ((String) -> Unit)) : ResponseCallback<String> {
    override fun handleResponse(response: String?) {

    }

    override fun handleError(error: String) {
        // Forward only readable messages, not bare error codes
        if (error.indexOf("code") == -1 && error.length > 5) {
            callback(error)
        }
    }

}
