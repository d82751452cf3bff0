/*
 * Adapts AndroidNetworking JSON results to a ResponseCallback<String>. On success the "data"
 * string goes to handleResponse. On a failed request, the error body is parsed into AIBase to get
 * an AIError; if that is missing, the error message is wrapped in a new AIError. The error is
 * reported to AIManager and its message passed to handleError. A null callback means the result is
 * only logged and reported.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.util.getString
import Logging.Logger
import org.json.JSONObject

class AiTranscriptionsAudioListener(private val callback: ResponseCallback<String>?) : JSONObjectRequestListener {

    override fun onResponse(jsonObject: JSONObject?) {
        Logger.log("AIManager aiTranscriptionsAudio onResponse -> $jsonObject")
        // A null JSON object invokes neither handleResponse nor handleError.
        if (jsonObject != null) {
            try {
                // getString throws when "data" is missing. Exceptions thrown inside handleResponse
                // are also caught below and turned into the common error.
                jsonObject.getString("data")?.let { callback?.handleResponse(it) }
            } catch (e: Exception) {
                val error = AIError(getString(R.string.voice_assistant_common_error))
                AIManager.reportError(error)
                callback?.handleError(error.message)
            }
        }
    }

    override fun onError(anError: ANError) {
        val base: AIBase? = anError.getErrorAsObject(AIBase::class.java)
        val aIError = base?.error ?: AIError(anError.message.toString())
        Logger.log("onError -> ${anError.errorBody}, $aIError")
        AIManager.reportError(aIError)
        callback?.handleError(aIError.message)
    }
}
