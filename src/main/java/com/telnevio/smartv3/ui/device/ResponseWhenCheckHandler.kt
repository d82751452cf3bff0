/*
 * Sits between a request and a ResponseCallback: errors are handed to NetWorkUtils.errorData along
 * with the popup, and responses are logged and run through NetWorkUtils.responseWhenCheck before
 * the popup is dismissed.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

internal class ResponseWhenCheckHandler(
    private val activity: Activity?,
    private val callback: ResponseCallback<Response<DeviceState>>,
    private val popup: LoadPopup?
) : ResponseCallback<Response<DeviceState>> {

    override fun handleError(error: String) = NetWorkUtils.errorData(error, callback, popup)

    override fun handleResponse(response: Response<DeviceState>?) {
        LogUtils.d(response.toString())
        // Substitutes a new Response with code -1000 when none arrived, so responseWhenCheck never
        // sees null.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<DeviceState>().apply { code = -1000 }, callback)
        popup?.dismiss()
    }
}
