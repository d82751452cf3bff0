/*
 * Wraps another ResponseCallback for extra-pack version lookups, sending results through
 * NetWorkUtils helpers with the calling Activity and dismissing the optional loading popup after a
 * response.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackVersions
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup

class ExtraPackVersionsCallback(private val activity: Activity, private val callback: ResponseCallback<Response<ExtraPackVersions>>, private val popup: LoadPopup?) : ResponseCallback<Response<ExtraPackVersions>> {

    override fun handleResponse(response: Response<ExtraPackVersions>?) {
        LogUtils.d("$response")
        // A null response is swapped for an empty Response with code -1000, so responseWhenCheck
        // never receives null.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<ExtraPackVersions>().apply { code = -1000 }, callback)
        popup?.dismiss()
    }

    override fun handleError(error: String) {
        // On error the popup is handed to errorData instead of being dismissed here.
        NetWorkUtils.errorData(error, callback, popup)
    }

}
