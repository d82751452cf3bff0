/*
 * Wraps another ResponseCallback and routes errors and responses through NetWorkUtils together
 * with the activity and loading popup; a response is logged, checked and then followed by
 * dismissing the popup.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class ResetPasswordResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<String>>,
    private val popup: LoadPopup?
) : ResponseCallback<Response<String>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<String>().also { it.code = -1000 }, callback)
        // The popup is dismissed only after the response check; the error path hands the popup to
        // NetWorkUtils.errorData instead.
        popup?.dismiss()
    }
}
