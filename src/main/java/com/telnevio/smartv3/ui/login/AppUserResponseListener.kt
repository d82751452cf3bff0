/*
 * Adapts a networking-library parsed-request listener to a ResponseCallback. A parsed
 * Response<AppUser> goes straight to handleResponse. A failure is logged and reduced to a single
 * code string for handleError.
 */
package com.telnevio.smartv3.ui.login

import RequestMode.ResponseCallback

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class AppUserResponseListener(private val callback: ResponseCallback<Response<AppUser>>) :
    ParsedRequestListener<Response<AppUser>> {
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d(
            "errorCode:" + anError?.errorCode + ", errorBody:" + anError?.errorBody
                    + ", errorDetail:" + anError?.errorDetail
        )
        val response: Response<*>? = anError?.getErrorAsObject(
            Response::class.java
        )
        // Prefer the code from the parsed error body, fall back to the HTTP error code
        var code: Int? = null
        if (response != null) {
            code = response.code
        } else if (anError != null) {
            code = anError.errorCode
        }
        // The code is passed as a string: if anError is null, code stays null and the text "null"
        // is what handleError receives.
        callback.handleError(code.toString())
    }
}
