/*
 * Handles stock array results on behalf of an activity. Errors go to NetWorkUtils.errorData
 * together with the caller's callback and popup. Responses go to NetWorkUtils.responseWhenCheck,
 * after which the loading popup is dismissed.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class StockAddResponseCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<Array<Stock>>>?,
    private val popup: LoadPopup?
) : ResponseCallback<Response<Array<Stock>>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<Array<Stock>>?) {
        // Logging a null response prints "null" rather than throwing.
        LogUtils.d(response.toString())
        // A missing response is reported with error code -1000
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<Array<Stock>>().apply {
            code = -1000
        }, callback)
        // This method dismisses the popup only on the response path; on the error path it is
        // handed to errorData instead.
        popup?.dismiss()
    }
}
