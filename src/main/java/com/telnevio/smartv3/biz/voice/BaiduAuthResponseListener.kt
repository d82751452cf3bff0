/*
 * Adapts a parsed-request listener for a DcsToken response to a ResponseCallback. A successful
 * response is passed through unchanged, and a failure is reduced to one error string.
 */
package com.telnevio.smartv3.biz.voice

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import RequestMode.ResponseCallback

class BaiduAuthResponseListener(private val callback: ResponseCallback<Any>) : ParsedRequestListener<Response<DcsToken>> {
    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // The code parsed from the error body wins, then the library's error code. With no error
        // object the value is null, which toString() sends on as the text "null".
        val error = when {
            errorResponse != null -> {
                errorResponse.code
            }
            e != null -> {
                e.errorCode
            }
            else -> {
                null
            }
        }
        callback.handleError(error.toString())
    }

    override fun onResponse(response: Response<DcsToken>) {
        callback.handleResponse(response)
    }
}
