/*
 * Bridges ParsedRequestListener events to a ResponseCallback. Successful responses are forwarded
 * unchanged, and every error becomes a single code string.
 */
package com.telnevio.smartv3.network

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class UpdateDeviceInfoCallback4(private val callback: ResponseCallback<Response<String>>) :
    ParsedRequestListener<Response<String>> {

    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")

        // The error body is read as a Response so that a server-supplied code can be used.
        val errorObject = anError?.getErrorAsObject(Response::class.java)
        // The server code from the parsed body wins. When there is no parsed body, the network
        // errorCode is used, so an error with errorCode 500 and no parsed body gives "500".
        val serverErrorCode = if (errorObject != null) errorObject.code else anError?.errorCode
        // A null anError makes serverErrorCode null, which toString() renders as "null".
        callback.handleError(serverErrorCode.toString())
    }
}
