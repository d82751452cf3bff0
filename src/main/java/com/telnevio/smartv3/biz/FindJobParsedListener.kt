/*
 * Turns a Fast Android Networking parsed-request listener into the app's ResponseCallback for
 * Response<JobDetail>: the parsed job state passes straight through, and a failure becomes one
 * error code string.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.JobDetail

class FindJobParsedListener(private val callback: ResponseCallback<Response<JobDetail>>) :
    ParsedRequestListener<Response<JobDetail>> {
    override fun onResponse(response: Response<JobDetail>) {
        // The envelope is handed on as parsed, with its server code left unchecked here.
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        // The code of the server's error envelope when there is one, else the network error code.
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // The callback sees only this string, and a null error hands on "null".
        callback.handleError((errorResponse?.code ?: e?.errorCode).toString())
    }
}
