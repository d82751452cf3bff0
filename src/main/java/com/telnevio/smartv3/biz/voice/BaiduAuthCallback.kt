/*
 * Handles a DCS token refresh in one of two modes. The lambda constructor sets onResult for a
 * silent refresh that only reports success as a Boolean. The primary constructor passes results to
 * NetWorkUtils along with the activity, the callback and the loading popup. In lambda mode, a
 * received token is timestamped and saved as JSON in user prefs under the DcsToken class name.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.util.SpStore
import Logging.Logger

class BaiduAuthCallback(
    private val activity: Activity?,
    private val callback: ResponseCallback<*>?,
    private val progressPopup: LoadPopup?
) : ResponseCallback<Response<DcsToken>> {

    /**
     * This is non-null only when the lambda constructor is used. Both handlers check it first and
     * return early, so the NetWorkUtils path is skipped.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    constructor(callback: (Boolean) -> Unit) : this(null, null, null) {
        onResult = callback
    }

    override fun handleError(error: String) {
        onResult?.let {
            Logger.log("AIManager refreshToken onError -> $error")
            it.invoke(false)
            return
        }
        NetWorkUtils.errorData(error, callback, progressPopup)
    }

    override fun handleResponse(response: Response<DcsToken>?) {
        onResult?.let { result ->
            Logger.log("AIManager refreshToken handleResponse -> $response")
            response?.data?.let {
                // The timestamp is overwritten with the local save time.
                it.timestamp = System.currentTimeMillis()
                SpStore.userPrefs.put(DcsToken::class.java.name, Gson().toJson(it))
                // A null response is not saved and reports false.
                result.invoke(true)
            } ?: result.invoke(false)
            return
        }
        LogUtils.d(response.toString())
        @Suppress("UNCHECKED_CAST")
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<DcsToken>().apply { code = -1000 }, callback as ResponseCallback<Response<DcsToken>>?)
        // The popup is dismissed after the response check. On the error path, the popup is passed
        // to errorData instead.
        progressPopup?.dismiss()
    }
}
