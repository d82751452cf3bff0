/*
 * Wraps a caller's ResponseCallback for the points-pack request. Errors go through
 * NetWorkUtils.errorData together with the loading popup. Responses go through
 * NetWorkUtils.responseWhenCheck, and the popup is dismissed afterwards.
 */
package com.telnevio.smartv3.ui.order

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.PointsPack
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class PointsRechargeResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<Array<PointsPack>>>,
    private val loadPopup: LoadPopup?
): ResponseCallback<Response<Array<PointsPack>>> {

    override fun handleError(errorStr: String) {
        NetWorkUtils.errorData(errorStr, callback, loadPopup)
    }

    override fun handleResponse(response: Response<Array<PointsPack>>?) {

        LogUtils.d(response.toString())

        var myResponse = response

        // A missing response is reported as code -1000
        if (null == myResponse) {
            myResponse = Response()
            myResponse.code = -1000
        }

        NetWorkUtils.responseWhenCheck(activity, myResponse, callback)

        // Runs only after responseWhenCheck returns; a null loadPopup skips it, and the error path
        // never reaches here.
        loadPopup?.dismiss()

    }

}
