/*
 * Adapts the networking library's parsed-request listener to a ResponseCallback: a parsed Response
 * is passed on unchanged, and a failure is reduced to a code string.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class DeleteAccountResponseListener(private val callback: ResponseCallback<Response<String>>) : ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    override fun onError(error: ANError?) {
        LogUtils.d("errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, errorDetail:${error?.errorDetail}")
        val errorResponse: Response<*>? = error?.getErrorAsObject(Response::class.java)
        // Uses the code from an error body that parses as Response; if none parses, the ANError
        // errorCode is used, and a null error becomes the string "null".
        val code = if (errorResponse != null) errorResponse.code else error?.errorCode
        callback.handleError(code.toString())
    }
}
