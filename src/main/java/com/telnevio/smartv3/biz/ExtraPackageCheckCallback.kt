/*
 * Wraps another ResponseCallback for extra-package checks, routing the array result through
 * NetWorkUtils with the calling Activity and closing the optional loading popup once a response
 * has been handled.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class ExtraPackageCheckCallback(private val activity: Activity, private val callback: ResponseCallback<Response<Array<ExtraPackageData>>>, private val popup: LoadPopup?) : ResponseCallback<Response<Array<ExtraPackageData>>> {

    override fun handleResponse(response: Response<Array<ExtraPackageData>>?) {
        LogUtils.d("$response")
        // Null becomes an empty Response with code -1000, so the check runs on a non-null value.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<Array<ExtraPackageData>>().apply { code = -1000 }, callback)
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        // errorData receives the popup, so dismissing it on failure is left to that helper.
        NetWorkUtils.errorData(error, callback, popup)
    }

}
