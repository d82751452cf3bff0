package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class BaiduAuthCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<*>?,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<DcsToken>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

    override fun handleResponse(response: Response<DcsToken>?) {
        LogUtils.d(response.toString())
        // A null response becomes an empty one with code -1000, so the check still runs and
        // reaches callback.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<DcsToken>().apply { code = -1000 }, callback)
        // The popup is dismissed after every response, valid or not.
        progressPopup?.dismiss()
    }
}
