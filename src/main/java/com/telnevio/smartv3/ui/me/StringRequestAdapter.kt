/*
 * Turns Fast Android Networking success and error events for String responses into calls on a
 * ResponseCallback, collapsing each failure into a single code string.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

internal class StringRequestAdapter(
    private val callback: ResponseCallback<Response<String>>
) : ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        // A body parsed with code 401 gives "401"; if e is null, both choices below are null and
        // the string "null" is sent.
        val data = (e?.getErrorAsObject(Response::class.java))
        // Prefer the server's code from the error body, else the HTTP error code
        callback.handleError((if (data != null) data.code else e?.errorCode).toString())
    }
}
