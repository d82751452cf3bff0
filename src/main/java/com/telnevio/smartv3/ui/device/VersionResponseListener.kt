/*
 * Receives the parsed firmware version reply from AndroidNetworking and forwards either the reply
 * or an error code as a string to a callback.
 */
package com.telnevio.smartv3.ui.device

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion
import RequestMode.ResponseCallback

class VersionResponseListener(val callback: ResponseCallback<Response<FirmwareVersion>>) : ParsedRequestListener<Response<FirmwareVersion>> {
    override fun onResponse(response: Response<FirmwareVersion>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:" + anError?.errorCode + ", errorBody:" + anError?.errorBody + ", errorDetail:" + anError?.errorDetail)
        val errorResponse = anError?.getErrorAsObject(Response::class.java)
        // The code from a parsed error body wins; otherwise ANError's own errorCode is used, and
        // with no ANError at all the string passed on is "null".
        val errorCode: Int? = if (errorResponse == null) anError?.errorCode else errorResponse.code
        callback.handleError(errorCode.toString())
    }

}
