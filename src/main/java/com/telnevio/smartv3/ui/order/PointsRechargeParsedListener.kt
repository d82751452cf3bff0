/*
 * Adapts an AndroidNetworking parsed request for points packs to a ResponseCallback. A successful
 * parse goes straight to handleResponse, while a failure is logged and reduced to an error code
 * string passed to handleError.
 */
package com.telnevio.smartv3.ui.order

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.PointsPack

class PointsRechargeParsedListener(
    private val callback: ResponseCallback<Response<Array<PointsPack>>>
): ParsedRequestListener<Response<Array<PointsPack>>> {

    override fun onResponse(t: Response<Array<PointsPack>>) {
        callback.handleResponse(t)
    }

    override fun onError(anError: ANError?) {

        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")

        // Prefer the code from the parsed error body, fall back to the HTTP error code
        val errorResponse = anError?.getErrorAsObject(Response::class.java)
        callback.handleError(
            if (null != anError && null != errorResponse) {
                errorResponse.code.toString()
            } else {
                // If anError is null, this passes the text "null", because Kotlin's toString on a
                // null value returns that string.
                anError?.errorCode.toString()
            }
        )

    }

}
