/*
 * Bridges the networking library's parsed listener to a ResponseCallback for extra-package lists,
 * forwarding parsed responses unchanged.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackageData

class ExtraPackageListCallback(private val callback: ResponseCallback<Response<Array<ExtraPackageData>>>) : ParsedRequestListener<Response<Array<ExtraPackageData>>> {

    override fun onResponse(response: Response<Array<ExtraPackageData>>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        val response = e?.getErrorAsObject(Response::class.java)
        // If the error body parses as a Response, its code is sent; otherwise the library's
        // errorCode is sent. A null e produces the string "null", never an exception.
        callback.handleError((if (e != null && response != null) response.code else e?.errorCode).toString())
    }


}
