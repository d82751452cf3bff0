/*
 * Bridges a raw Response<AppUser> upload result to a callback that expects only an AppUser. Errors
 * go through NetWorkUtils.errorData together with the popup. Responses are logged, checked by
 * NetWorkUtils.responseWhenCheck and unwrapped to their data before they reach the caller. After a
 * response, the loading popup is dismissed if there is one.
 */
package com.telnevio.smartv3.ui.status.fragment

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class UserUploadCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<AppUser>,
    private val loadPopup: LoadPopup?
) : ResponseCallback<Response<AppUser>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<AppUser>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<AppUser>().apply { code = -1000 }, object : ResponseCallback<Response<AppUser>> {
            // Only the data field is passed on, and a null response gives null.
            override fun handleResponse(response: Response<AppUser>?) = callback.handleResponse(response?.data)

            override fun handleError(error: String) = callback.handleError(error)
        })

        loadPopup?.dismiss()
    }

}
