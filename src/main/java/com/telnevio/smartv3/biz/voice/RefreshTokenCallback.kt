/*
 * Receives a refreshed DcsToken, stamps it with the current time and stores it as JSON in user
 * prefs under the DcsToken class name, then reports the outcome through the boolean callback.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.biz.dcs.DcsToken
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.SpStore

import Logging.Logger

class RefreshTokenCallback(private val callback: (isSuccess: Boolean) -> Unit):
    ResponseCallback<DcsToken> {
    override fun handleResponse(response: DcsToken?) {
        Logger.log("AIManager refreshToken handleResponse -> $response")
        // A null token is not saved and calls back false.
        response?.let {
            // The timestamp is set before serializing, so the stored JSON records when the token
            // was saved.
            it.timestamp = System.currentTimeMillis()
            SpStore.getUserPrefs().put(DcsToken::class.java.name, Gson().toJson(it))
            callback.invoke(true)
        } ?: callback.invoke(false)
    }

    override fun handleError(error: String) {
        Logger.log("AIManager refreshToken onError -> $error")
        // When activation is needed, an activation prompt with the code replaces the error text
        // and no toast is shown; either way the callback gets false.
        if (ProductManager.needActivation()){
            VoiceManager.sendError("请先到App上激活${ProductManager.activationCode()}")
        }else{
            VoiceManager.sendError(error)
            ToastUtils.showLong(error)
        }
        callback.invoke(false)
    }
}
