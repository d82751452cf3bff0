/*
 * Adapts a network request listener to a ResponseCallback for stock array responses. A parsed
 * response is passed straight to the callback. An error is logged and reduced to a code string.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.Stock

class StockAddNetworkListener(private val callback: ResponseCallback<Response<Array<Stock>>>) :
    ParsedRequestListener<Response<Array<Stock>>> {
    override fun onResponse(response: Response<Array<Stock>>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", errorDetail:" + e?.errorDetail)
        val errorAsObject = e?.getErrorAsObject(Response::class.java)
        // A code from a parsed error body takes precedence over the request's error code. If e is
        // null, code is null and the callback receives the string "null".
        val code = if (errorAsObject != null) errorAsObject.code else e?.errorCode
        callback.handleError(code.toString())
    }
}
