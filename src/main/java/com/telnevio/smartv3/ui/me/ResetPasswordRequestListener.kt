/*
 * Adapts a parsed network request to a ResponseCallback: a parsed response goes straight to
 * handleResponse, while a failure is logged and reduced to a string error code that is passed to
 * handleError.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class ResetPasswordRequestListener(
    private val callback: ResponseCallback<Response<String>>
) : ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d(
            "errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}"
        )
        // Use the code from a parsed error body if there is one, else the request's error code
        val errorAsObject: Response<*>? = e?.getErrorAsObject(Response::class.java)
        // When e is null, both branches give null, so handleError receives the text "null".
        callback.handleError(
            (if (errorAsObject != null) errorAsObject.code else e?.errorCode).toString()
        )
    }
}
