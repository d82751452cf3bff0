/*
 * Wraps a `ResponseCallback` for Tuya key requests. Errors are forwarded through
 * `NetWorkUtils.errorData` together with the optional loading popup. Successful callbacks are
 * logged, and a null response is replaced by a `Response` with code -1000. The result then goes
 * through `NetWorkUtils.responseWhenCheck`, after which the popup is dismissed.
 */
package com.telnevio.smartv3.ui.me.tuyakeyset

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.ui.me.TuyaKeyInfo
import RequestMode.ResponseCallback

class PostCallback(
    private val activity: Activity,
    private val responseCallback: ResponseCallback<Response<TuyaKeyInfo>>,
    private val loadPopup: LoadPopup?
) : ResponseCallback<Response<TuyaKeyInfo>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, responseCallback, loadPopup)
    }

    override fun handleResponse(response: Response<TuyaKeyInfo>?) {
        LogUtils.d(response.toString())
        // The parameter is shadowed by a var so that a null response can be swapped for a
        // placeholder.
        var response = response
        if (null == response) {
            response = Response()
            response.code = -1000
        }

        NetWorkUtils.responseWhenCheck(activity, response, responseCallback)
        // The popup is dismissed only after the wrapped callback has been handed the response.
        loadPopup?.dismiss()
    }
}
