/*
 * Adapts a ParsedRequestListener to a ResponseCallback: parsed responses are passed through
 * unchanged, and errors are turned into a string before being forwarded.
 */
package com.telnevio.smartv3.ui.status.fragment

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class UploadResponseListener(private val callback: ResponseCallback<Response<AppUser>>) : ParsedRequestListener<Response<AppUser>> {
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(error: ANError?) {
        // A null error is forwarded as the text null.
        callback.handleError(error.toString())
    }

}
