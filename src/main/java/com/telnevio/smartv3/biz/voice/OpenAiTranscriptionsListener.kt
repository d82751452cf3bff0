/*
 * Turns a transcription response into its text field for the callback. On failure it reports an
 * AIError, taken from the error body or else from the exception message, and forwards that
 * message.
 */
package com.telnevio.smartv3.biz.voice

import Logging.Logger
import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import org.json.JSONObject

class OpenAiTranscriptionsListener(
    private val callback: ResponseCallback<String>?
) : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject?) {
        Logger.log("AIManager openAiTranscriptionsAudio onResponse -> $response")
        // A null response skips the callback. A response without a text field makes getString
        // throw.
        val resultText = response?.getString("text")
        if (resultText != null) {
            callback?.handleResponse(resultText)
        }
    }

    override fun onError(anError: ANError) {
        val errorBase = anError.getErrorAsObject(AIBase::class.java)
        val errorBody = errorBase?.error ?: AIError("${anError.message}")
        Logger.log("onError -> ${anError.errorBody}, $errorBody")
        AIManager.reportError(errorBody)
        callback?.handleError(errorBody.message)
    }

}
