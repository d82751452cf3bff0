/*
 * Wraps another response callback: errors go straight to NetWorkUtils.errorData along with the
 * popup, while responses are logged, passed through NetWorkUtils.responseWhenCheck with the
 * activity, and then the popup is dismissed.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class DeleteAccountNetworkCallback(private val activity: Activity, private val callback: ResponseCallback<Response<String>>, private val popup: LoadPopup?) : ResponseCallback<Response<String>> {
    override fun handleError(error: String) = NetWorkUtils.errorData(error, callback, popup)

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d(response.toString())
        // response 为 null 时以 code=-1000 的实例代替
        val r = response ?: Response<String>().apply { code = -1000 }
        com.telnevio.smartv3.network.NetWorkUtils.responseWhenCheck(activity, r, callback)
        // Runs only after the check returns; on the error path this class leaves the popup to
        // errorData.
        popup?.dismiss()
    }
}
