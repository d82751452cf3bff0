package com.telnevio.smartv3.biz.voice

import com.google.gson.Gson
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.util.SpStore
import Logging.Logger
import RequestMode.ResponseCallback

/**
 * Stores a refreshed token and reports success as a Boolean.
 */
class BaiduAuthCallback(private val callback: (Boolean) -> Unit) : ResponseCallback<DcsToken> {

    override fun handleError(error: String) {
        Logger.log("AIManager refreshToken onError -> $error")
        callback.invoke(false)
    }

    override fun handleResponse(response: DcsToken?) {
        Logger.log("AIManager refreshToken handleResponse -> $response")
        response?.let {
            // Stamps the receipt time before saving.
            it.timestamp = System.currentTimeMillis()
            SpStore.userPrefs.put(DcsToken::class.java.name, Gson().toJson(it))
            // A null response neither saves nor invokes the callback.
            callback.invoke(true)
        }
    }
}
