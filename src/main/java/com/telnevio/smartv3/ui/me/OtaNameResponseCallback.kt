/*
 * Wraps another ResponseCallback for the firmware-version list request and routes both outcomes
 * through NetWorkUtils. A response goes to responseWhenCheck with the activity before the optional
 * popup is dismissed, and an error string goes to errorData together with the popup.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.BleFirmwareVersionInfoList
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class OtaNameResponseCallback(
    val activity: Activity,
    val callback: ResponseCallback<Response<BleFirmwareVersionInfoList>>,
    val popup: LoadPopup?
) : ResponseCallback<Response<BleFirmwareVersionInfoList>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<BleFirmwareVersionInfoList>?) {
        // A missing response is replaced by one carrying the -1000 code
        val r = response.apply { LogUtils.d(toString()) }
            ?: Response<BleFirmwareVersionInfoList>().apply { code = -1000 }
        NetWorkUtils.responseWhenCheck(activity, r, callback)
        popup?.dismiss()
    }
}
