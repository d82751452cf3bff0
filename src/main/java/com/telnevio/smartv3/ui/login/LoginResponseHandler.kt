/*
 * Wraps a login ResponseCallback so that both outcomes run through NetWorkUtils helpers. Errors go
 * to errorData together with the loading popup, while responses are checked by responseWhenCheck
 * before the popup is dismissed.
 */
package com.telnevio.smartv3.ui.login

import RequestMode.ResponseCallback

import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class LoginResponseHandler(private val activity: Activity, private val callback: ResponseCallback<Response<AppUser>>, private val loadPopup: LoadPopup?) : ResponseCallback<Response<AppUser>>{
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<AppUser>?) {
        LogUtils.d(response.toString())

        // A missing response is reported with code -1000
        NetWorkUtils.responseWhenCheck(activity,response ?: Response<AppUser>().apply {
            code = -1000
        } ,callback)
        // The popup is dismissed only after responseWhenCheck returns, and the error path hands
        // the popup to errorData instead.
        loadPopup?.dismiss()
    }
}
