/*
 * Sends String-payload responses and error codes through NetWorkUtils to an optional caller
 * callback, and closes the optional load popup once a response has been checked.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

internal class StringResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<String>>?,
    private val loadPopup: LoadPopup?
) : ResponseCallback<Response<String>?> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<String>().apply { setCode(-1000) }, callback)
        // The popup is closed here only on the response path, after the check; handleError passes
        // it to errorData rather than closing it.
        loadPopup?.dismiss()
    }
}
