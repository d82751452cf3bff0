/*
 * Adapts the networking library's parsed-request listener to a ResponseCallback: a parsed Response
 * passes straight through, and a network error becomes a code string.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken

class RefreshTokenParsedListener(private val callback: ResponseCallback<Response<DcsToken>>) :
    ParsedRequestListener<Response<DcsToken>> {
    override fun onResponse(response: Response<DcsToken>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // A code parsed from the error body wins over the HTTP error code; if e is null, both are
        // null and the string "null" is passed on.
        callback.handleError((errorResponse?.code ?: e?.errorCode).toString())
    }
}
