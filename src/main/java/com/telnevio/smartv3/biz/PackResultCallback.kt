package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback

/**
 * Hands the answer of a pack check on to a [ResultCallback]: an answer with data to onSuccess,
 * no data ("nothing newer") or an error to onFailure.
 */
open class PackResultCallback<T>(private val name: String, private val callback: ResultCallback<T>) : ResponseCallback<T> {

    override fun handleResponse(response: T?) {
        Logger.log("$name -> $response")
        if (response != null) callback.onSuccess(response) else callback.onFailure("")
    }

    override fun handleError(error: String) {
        Logger.log("$name -> error = $error")
        callback.onFailure(error)
    }
}
