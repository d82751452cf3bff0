/*
 * Forwards String-response network events to a ResponseCallback: a parsed success is handed over
 * untouched, and an error is logged, then reduced to one code string.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

internal class StringRequestForwarder(
    private val callback: ResponseCallback<Response<String>>
) : ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        // Logging reads every field through e?, so a null error logs "null" values instead of
        // throwing.
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        val data = (e?.getErrorAsObject(Response::class.java))
        // Prefer the server's code from the error body, else the HTTP error code
        callback.handleError((if (data != null) data.code else e?.errorCode).toString())
    }
}
