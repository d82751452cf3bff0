/*
 * Wraps a ResponseCallback<DcsToken> for a Response envelope: errors go to NetWorkUtils.errorData,
 * and responses are checked by NetWorkUtils.responseWhenCheck with the activity before the inner
 * callback is reached.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback

import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class RefreshTokenResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<DcsToken>,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<DcsToken>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

    override fun handleResponse(response: Response<DcsToken>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000
        NetWorkUtils.responseWhenCheck(
            activity,
            response ?: Response<DcsToken>().apply { code = -1000 },
            callback
        )
        // The popup is dismissed only after the check; on the error path, the popup is handed to
        // errorData instead.
        progressPopup?.dismiss()
    }
}
