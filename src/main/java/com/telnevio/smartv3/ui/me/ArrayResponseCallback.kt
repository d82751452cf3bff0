/*
 * Routes results and errors for TuyaQueryItem array requests through NetWorkUtils to an optional
 * caller callback, dismissing the optional load popup after a response is checked.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

internal class ArrayResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<Array<TuyaQueryItem>>>?,
    private val loadPopup: LoadPopup?
) : ResponseCallback<Response<Array<TuyaQueryItem>>?> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<Array<TuyaQueryItem>>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000
        NetWorkUtils.responseWhenCheck(activity,  response ?: Response<Array<TuyaQueryItem>>().apply { setCode(-1000) }, callback)
        // Dismissal happens after responseWhenCheck returns; on the error path the popup is handed
        // to errorData instead.
        loadPopup?.dismiss()
    }
}
