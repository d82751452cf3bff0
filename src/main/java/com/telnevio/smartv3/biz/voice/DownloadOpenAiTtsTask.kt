/*
 * Fetches speech audio for the given text on a background thread by posting a JSON request for
 * model tts-1 and voice alloy to the OpenAI speech endpoint. The returned bytes are saved to
 * DcsTtsPlayer.mTtsFile. All results are reported to the callback from doInBackground on the
 * worker thread. It gets true after the bytes are written, and false for a non-200 status, a
 * missing body stream or any exception.
 */
package com.telnevio.smartv3.biz.voice

import android.annotation.SuppressLint
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.ble.ProductManager
import Logging.Logger
import org.json.JSONObject

internal class DownloadOpenAiTtsTask(
    private val text: String,
    private val callback: ((Boolean) -> Unit)?,
) : ThreadUtils.SimpleTask<Void>() {
    @SuppressLint("CheckResult")
    override fun doInBackground(): Void? {

        // The text is quoted as a JSON string so quotes and line breaks keep the body valid
        val jhelo = "{  \"model\": \"tts-1\",  \"input\": ${JSONObject.quote(text)},  \"voice\": \"alloy\"}"

        // The request runs synchronously on the worker thread, and the same tag is used by the V2
        // task.
        val response = AndroidNetworking.post("https://api.openai.com/v1/audio/speech")
            .setContentType("application/json")
            .addHeaders(
                "Authorization",
                "Bearer ${ProductManager.getApiKey()}"
            )
            .addByteBody(jhelo.toByteArray())
            .setPriority(Priority.LOW)
            .setTag(DcsTtsPlayer.OPENAI_TTS_URL)
            .build()
            .executeForOkHttpResponse()


        try {
            val okHttpResponse = response?.okHttpResponse
            val headers = okHttpResponse?.headers()
            val code = okHttpResponse?.code()
            val responseBody = okHttpResponse?.body()
            // A missing response makes code null, which also fails this check.
            if (code != 200) {
                // The body is closed so the unused connection is released.
                responseBody?.close()
                callback?.invoke(false)
                return null
            }
            val inputSteam = responseBody?.byteStream()
            if (inputSteam == null) {
                callback?.invoke(false)
                return null
            }
            // The whole audio is held in memory, and use closes the stream even if reading throws.
            val readBytes = inputSteam.use { it.readBytes() }
            Logging.Logger.log("${DcsTtsPlayer.TAG} downloadOpenAiTts -> ${headers}, ${readBytes.size}")
            FileIOUtils.writeFileFromBytesByStream(DcsTtsPlayer.mTtsFile, readBytes)
            callback?.invoke(true)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(false)
        }
        return null
    }

    /**
     * Left empty because the callback has already been invoked in doInBackground.
     */
    override fun onSuccess(result: Void?) {}
}
