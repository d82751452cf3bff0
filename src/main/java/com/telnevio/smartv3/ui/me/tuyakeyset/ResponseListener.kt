/*
 * Adapts an Android Networking `ParsedRequestListener` to a `ResponseCallback`, passing a parsed
 * success straight through and turning failures into a string error code.
 */
package com.telnevio.smartv3.ui.me.tuyakeyset

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.ui.me.TuyaKeyInfo
import RequestMode.ResponseCallback

class ResponseListener(private val callback: ResponseCallback<Response<TuyaKeyInfo>>) :
    ParsedRequestListener<Response<TuyaKeyInfo>> {
    override fun onResponse(response: Response<TuyaKeyInfo>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d(
            "errorCode:" + anError?.errorCode + ", errorBody:" + anError?.errorBody + ", errorDetail:" + anError?.errorDetail
        )
        // The error body is parsed as a `Response`; its `code` is used when parsing succeeds.
        val response = anError?.getErrorAsObject(Response::class.java)
        val error = if (anError != null && response != null) response.code.toString()
        else anError?.errorCode.toString()
        callback.handleError(error)
    }
}
