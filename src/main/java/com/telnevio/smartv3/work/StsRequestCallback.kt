/*
 * Handles an STS request result for a screen. Errors go to NetWorkUtils.errorData together with
 * the loading popup. Responses go to NetWorkUtils.responseWhenCheck together with the inner
 * callback.
 */
package com.telnevio.smartv3.work

import android.app.Activity
import RequestMode.ResponseCallback as ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class StsRequestCallback(
    private val activity: Activity,
    private val callback: ResultCallback<Response<UploadOSSWorker.stsRamData>>,
    private val window: LoadPopup?
) :
    ResultCallback<Response<UploadOSSWorker.stsRamData>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, window)
    }

    override fun handleResponse(response: Response<UploadOSSWorker.stsRamData>?) {
        LogUtils.d(response.toString())
        var resp = response
        // A null response is replaced by an empty Response with code -1000, so the check always
        // receives an object.
        if (resp == null) {
            resp = Response()
            resp.code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, resp, callback)
        // The popup is dismissed only after the check. On the error path it is handed to errorData
        // instead.
        window?.dismiss()
    }
}
