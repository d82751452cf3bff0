/*
 * Wraps another ResponseCallback. Each response is logged and handed to
 * NetWorkUtils.responseWhenCheck with the activity, and then the optional loading popup is
 * dismissed. Errors go to NetWorkUtils.errorData with the wrapped callback and the popup.
 */
package com.telnevio.smartv3.network

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.pop.LoadPopup

class UpdateDeviceInfoCallback3(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<String>>,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<String>> {

    override fun handleResponse(response: Response<String>?) {
        LogUtils.d(response.toString())
        // A missing response is passed on as code -1000
        val checkedResponse = response ?: Response<String>().apply { code = -1000 }
        // The wrapped callback receives its result only through NetWorkUtils, not from this class.
        NetWorkUtils.responseWhenCheck(activity, checkedResponse, callback)
        // Dismissal comes after checking; a null popup leaves nothing to dismiss.
        progressPopup?.dismiss()
    }

    override fun handleError(error: String) {
        // This class does not dismiss the popup on error; that is left to errorData.
        NetWorkUtils.errorData(error, callback, progressPopup)
    }
}
