/*
 * Streams one chat-completion answer and passes the growing text to AIManager's callback as
 * server-sent events arrive. doInBackground reads the response body line by line and turns each
 * finished event into an AIAnswer holding all text so far. A done event ends the stream with a
 * final answer and optional speech. Non-200 replies and exceptions go to the callback's error path
 * instead.
 */
package com.telnevio.smartv3.biz

import Logging.Logger
import android.text.TextUtils
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.ANResponse
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.biz.ai.SSE
import com.telnevio.smartv3.biz.ai.completion.chat.ChatCompletionResult
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.util.fromJson
import com.telnevio.smartv3.util.getString
import java.io.BufferedReader
import java.io.InterruptedIOException

class OpenAiChatCompletionTask(
    private val question: String,
    private val maxTokens: Int,
    private val type: AIFunctionType
) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        Logger.log("AIManager openAiChatCompletion -> $question")
        val response: ANResponse<*> = AndroidNetworking.post(AIManager.chatCompletionsUrl())
            .setContentType("application/json")
            .addHeaders("Authorization", "Bearer ${ProductManager.getApiKey()}")
            .addByteBody(AIManager.buildRequestBody(question, maxToken = maxTokens).toByteArray())
            .setPriority(Priority.LOW)
            .setTag("openAiChatCompletion")
            .build().executeForOkHttpResponse()
        try {
            val code = response.okHttpResponse?.code()
            val body = response.okHttpResponse?.body()
            if (code == 200) {
                // Server-sent events: a "data:" line followed by an empty line ends one event
                val reader = BufferedReader(body!!.charStream())
                // sb gathers content across every event, while sse holds the latest data line that
                // no blank line has closed yet.
                var line: String? = reader.readLine()
                val sb = StringBuilder()
                var sse: SSE? = null
                while (line != null) {
                    Logger.log("AIManager openAiChatCompletion -> $line")
                    if (line.startsWith("data:")) {
                        // Drops the five-character "data:" prefix and trims, so "data: {...}"
                        // yields "{...}"; a later data line before the blank line replaces it.
                        sse = SSE(line.substring(5).trim { it <= ' ' })
                    } else if (line == "" && sse != null) {
                        // On the done event sb already holds the whole answer, so it is sent with
                        // flag 1 instead of 0, and returning skips any remaining lines.
                        if (sse.isDone) {
                            AIManager.callback?.handleResponse(
                                AIAnswer(
                                    type,
                                    sb.toString(),
                                    1
                                )
                            )
                            if (AIManager.isTtsEnabled()) {
                                DcsTtsPlayer.play(sb.toString())
                            }
                            return null
                        }
                        val result = Gson().fromJson(sse.data, ChatCompletionResult::class.java)
                        // Only the first choice's delta is used; null content adds nothing but
                        // still sends a partial answer.
                        sb.append(result.choices[0].delta.content ?: "")
                        AIManager.callback?.handleResponse(
                            AIAnswer(
                                type,
                                sb.toString(),
                                0
                            )
                        )
                        // Clearing sse makes further blank lines do nothing until a new data line
                        // arrives, so no event is appended twice.
                        sse = null
                    }
                    line = reader.readLine()
                }
            } else {
                val errorStr = body?.string()
                // An empty error body reaches neither reportError nor the callback; it is only
                // logged.
                if (!TextUtils.isEmpty(errorStr)) {
                    val base = fromJson(errorStr!!, AIBase::class.java)
                    // Falls back to an AIError built from the status code, so a 401 with an
                    // unparseable body gives "401".
                    val error = base?.error ?: AIError(code.toString())
                    AIManager.reportError(error)
                    AIManager.callback?.handleError(error.message)
                }
                Logger.log("AIManager openAiChatCompletion -> code:$code, error:$errorStr")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // InterruptedIOException includes read timeouts such as SocketTimeoutException; these
            // are logged but shown to neither the user nor the callback.
            if (e !is InterruptedIOException) {
                ToastUtils.showLong(getString(R.string.request_error))
                AIManager.callback?.handleError(e.message.toString())
            }
            Logger.log("AIManager openAiChatCompletion -> error:${e.message}")
        } finally {
            // Runs on every exit, including the early return after the done event, so the streamed
            // body is always released.
            response.okHttpResponse?.body()?.close()
        }
        return null
    }

    override fun onSuccess(result: Void?) {}
}
