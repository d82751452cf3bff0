/*
 * Bridges a parsed network listener to a ResponseCallback: successful responses are passed on
 * untouched, while failures are logged and reduced to one code string for handleError.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.BleFirmwareVersionInfoList

class OtaNameRequestListener(val responseCallback: ResponseCallback<Response<BleFirmwareVersionInfoList>>) :
    ParsedRequestListener<Response<BleFirmwareVersionInfoList>> {

    override fun onResponse(response: Response<BleFirmwareVersionInfoList>) {
        responseCallback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        // Prefer the code from the parsed error body, otherwise fall back to the transport error code
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // When the error body cannot be parsed into a Response and e is itself null, code is null
        // and the string "null" is passed on.
        val code = if (errorResponse != null) errorResponse.code else e?.errorCode
        responseCallback.handleError(code.toString())
    }
}
