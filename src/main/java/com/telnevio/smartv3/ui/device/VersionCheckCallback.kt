/*
 * Adapts the parsed server reply for the firmware version check and passes it, through
 * NetWorkUtils, to a FirmwareVersion callback, dismissing the loading popup once a reply is
 * handled.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup
import RequestMode.ResponseCallback

class VersionCheckCallback(private val activity: Activity, private val callback: ResponseCallback<FirmwareVersion>,
                           private val popup: LoadPopup?) : ResponseCallback<Response<FirmwareVersion>> {
    override fun handleResponse(response: Response<FirmwareVersion>?) {
        LogUtils.d(response.toString())
        // A null reply is replaced by an empty Response with code -1000, so responseWhenCheck
        // always receives an object.
        val result = response ?: Response<FirmwareVersion>().apply {
            code = -1000
        }
        NetWorkUtils.responseWhenCheck(activity, result, callback)
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

}
