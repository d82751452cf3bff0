/*
 * Downloads audio from a given URL with a GET request on a background thread and saves the bytes
 * to DcsTtsPlayer.mTtsFile. The callback gets true after the write, and false for a non-200 or
 * missing response, a missing body stream or an exception. Status, stream and error handling match
 * the POST-based task, including the shared request tag.
 */
package com.telnevio.smartv3.biz.voice

import android.annotation.SuppressLint
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ThreadUtils
import Logging.Logger

private class DownloadOpenAiTtsV2Task(
    private val url: String,
    private val callback: ((Boolean) -> Unit)?,
) : ThreadUtils.SimpleTask<Void>() {
    @SuppressLint("CheckResult")
    override fun doInBackground(): Void? {
        val response = AndroidNetworking.get(url)
            .setPriority(Priority.LOW)
            .setTag(DcsTtsPlayer.OPENAI_TTS_URL)
            .build()
            .executeForOkHttpResponse()


        try {
            val okHttpResponse = response?.okHttpResponse
            val headers = okHttpResponse?.headers()
            val code = okHttpResponse?.code()
            val responseBody = okHttpResponse?.body()
            // A null response gives a null code, so it is treated as a failure here.
            if (code != 200) {
                responseBody?.close()
                callback?.invoke(false)
                return null
            }
            val inputSteam = responseBody?.byteStream()
            if (inputSteam == null) {
                callback?.invoke(false)
                return null
            }
            // The stream is read fully into memory and closed by use.
            val readBytes = inputSteam.use { it.readBytes() }
            Logging.Logger.log("${DcsTtsPlayer.TAG} downloadOpenAiTtsV2 -> ${headers}, ${readBytes.size}")
            FileIOUtils.writeFileFromBytesByStream(DcsTtsPlayer.mTtsFile, readBytes)
            callback?.invoke(true)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(false)
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
