/*
 * Bridges a parsed network listener to a ResponseCallback for TuyaQueryItem array responses:
 * successes pass through unchanged, while failures are logged and turned into one code string.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class ArrayRequestListener(
    private val callback: ResponseCallback<Response<Array<TuyaQueryItem>>>

) : ParsedRequestListener<Response<Array<TuyaQueryItem>>> {
    override fun onResponse(response: Response<Array<TuyaQueryItem>>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        // If e is null, data and e?.errorCode are both null, and handleError receives the text
        // "null".
        val data = (e?.getErrorAsObject(Response::class.java))
        // Prefer the server's code from the error body, else the HTTP error code
        callback.handleError((if (data != null) data.code else e?.errorCode).toString())
    }
}
