/*
 * Adapts the networking library's parsed listener to a ResponseCallback for app version requests,
 * passing successes straight through and reducing every failure to a code string.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppVersion

class AppVersionCallback(private val callback: ResponseCallback<Response<AppVersion>>) : ParsedRequestListener<Response<AppVersion>> {

    override fun onResponse(response: Response<AppVersion>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        val response = e?.getErrorAsObject(Response::class.java)
        // Prefers the code parsed from the error body and falls back to the library's errorCode;
        // if e is null, both are null and the string sent is "null".
        callback.handleError((if (e != null && response != null) response.code else e?.errorCode).toString())
    }


}
