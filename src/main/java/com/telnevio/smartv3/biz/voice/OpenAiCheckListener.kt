/*
 * Passes the result of a JSON request to an optional callback, dismissing the optional loading
 * popup first on both success and failure. Errors are read as AIBase, or built as an AIError from
 * the exception message, and reported to AIManager. Only the error message then goes to the
 * callback.
 */
package com.telnevio.smartv3.biz.voice

import Logging.Logger
import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.pop.LoadPopup
import org.json.JSONObject

class OpenAiCheckListener(
    private val progressPopup: LoadPopup?,
    private val callback: ResponseCallback<String>?
) : JSONObjectRequestListener {
    override fun onResponse(result: JSONObject) {
        progressPopup?.dismiss()
        Logger.log("onResponse -> $result")
        // The whole JSON object goes to the callback as text.
        callback?.handleResponse(result.toString())
    }

    override fun onError(anError: ANError) {
        progressPopup?.dismiss()

        val errorBase = anError.getErrorAsObject(AIBase::class.java)
        val errorBody = errorBase?.error ?: AIError("${anError.message}")
        Logger.log("onError -> ${anError.errorBody}, $errorBody")
        AIManager.reportError(errorBody)
        callback?.handleError(errorBody.message)
    }
}
