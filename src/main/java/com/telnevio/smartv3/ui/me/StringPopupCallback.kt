/*
 * Routes String-payload results and errors through NetWorkUtils to an optional caller callback,
 * closing the optional load popup only after a response has been checked.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

internal class StringPopupCallback (
    private val activity: Activity,
    private val callback: ResponseCallback<Response<String>>?,
    private val loadPopup: LoadPopup?
) : ResponseCallback<Response<String>?> {
    /**
     * Both callback and loadPopup may be null here; they are passed on unchanged for errorData to
     * handle.
     */
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d(response.toString())
        // A missing response is reported as code -1000
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<String>().apply { setCode(-1000) }, callback)
        loadPopup?.dismiss()
    }
}
