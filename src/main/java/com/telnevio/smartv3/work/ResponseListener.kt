/*
 * Connects a parsed network request, whose body is a Response of STS data, to a result callback.
 * Parsed responses pass through unchanged, and errors become a code string.
 */
package com.telnevio.smartv3.work

import RequestMode.ResponseCallback as ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class ResponseListener(
    private val callback: ResultCallback<Response<UploadOSSWorker.stsRamData>>
) : ParsedRequestListener<Response<UploadOSSWorker.stsRamData>> {
    override fun onResponse(response: Response<UploadOSSWorker.stsRamData>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody)
        // The error body is read as a Response so that a server code can be reported. If it can't
        // be read, the HTTP error code is used.
        val errorData: Response<*>? = e?.getErrorAsObject(Response::class.java)
        // the parsed body's code wins, even when it is null; otherwise the HTTP error code
        val code = if (errorData != null) errorData.code else e?.errorCode
        // If e is null, code is null and the handler receives the text "null".
        callback.handleError(code.toString())
    }
}
