/*
 * Adapts a parsed network request listener to a ResponseCallback: a parsed response passes
 * straight through, and an error is logged and reduced to a code string.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState

internal class NetworkResponseCallback(
    private val callback: ResponseCallback<Response<DeviceState>>
) : ParsedRequestListener<Response<DeviceState>> {

    override fun onResponse(response: Response<DeviceState>) = callback.handleResponse(response)

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // Prefers the code of a Response parsed from the error body and falls back to the
        // library's error code; if e is null both are null and handleError receives "null".
        val code = if (errorResponse != null) errorResponse.code else e?.errorCode
        callback.handleError(code.toString())
    }
}
