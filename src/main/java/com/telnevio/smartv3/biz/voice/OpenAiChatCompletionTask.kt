/*
 * Streams a chat completion for one query on a background thread and passes the growing reply to
 * the watch and to the saved message list. doInBackground posts the request and reads the
 * server-sent event stream line by line. It keeps each data line as an SSE and acts on it at the
 * blank line that ends the event. Each content delta is appended to one StringBuilder, pushed over
 * BLE with time and size limits, and written into the last stored VoiceMessage. The done event
 * sends the full text, plays it through DcsTtsPlayer and clears the message status.
 * VoiceManager.isAiTaskRunning is raised at the start and lowered once the response is handled.
 */
package com.telnevio.smartv3.biz.voice

import Logging.Logger
import android.text.TextUtils
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.ai.AIBase
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.biz.ai.SSE
import com.telnevio.smartv3.biz.ai.completion.chat.ChatCompletionResult
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.fromJson
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import java.io.BufferedReader
import java.io.InterruptedIOException

/**
 * The query is fixed for each instance. The task returns nothing and reports only through BLE,
 * TTS, preferences and VoiceManager calls.
 */
class OpenAiChatCompletionTask(private val query:String) : ThreadUtils.SimpleTask<Void>() {


    override fun doInBackground(): Void? {

        // Set before the blocking call so that other code sees the task as busy while the request
        // is in flight.
        VoiceManager.isAiTaskRunning = true

        Logger.log("AIManager openAiChatCompletion -> $query")

        // executeForOkHttpResponse runs synchronously on this background thread. The body is the
        // JSON from buildChatRequest, capped at 150 tokens.
        val response = AndroidNetworking.post(AIManager.chatCompletionsUrl())
                .setContentType("application/json")
                .addHeaders("Authorization", "Bearer ${ProductManager.getApiKey()}")
                .addByteBody(AIManager.buildChatRequest(query,maxTokens = 150).toByteArray())
                .setPriority(Priority.LOW) // 请求优先级
                .setTag("openAiChatCompletion") // 请求标记
                .build()
                .executeForOkHttpResponse()
        try {
            // code and body are null when there is no OkHttp response. That case goes to the
            // non-200 branch with a null error text, so only the log and sendError run.
            val code = response.okHttpResponse?.code()
            val body = response.okHttpResponse?.body()
            if (code == 200) {
                var builder = StringBuilder()
                // SSE stream: "data:" lines carry an event, an empty line ends it
                val reader = BufferedReader(body!!.charStream())
                var line: String? = reader.readLine()
                var sse: SSE? = null
                var time = System.currentTimeMillis()
                // A data line only stores its SSE, and the blank line after it triggers handling.
                // An event with no following blank line is therefore never handled.
                while (line != null) {
                    Logger.log("AIManager openAiChatCompletion -> $line")
                    if (line.startsWith("data:")) {
                        // Drops the five-character prefix and any surrounding whitespace, so
                        // "data: {...}" becomes "{...}".
                        val data = line.substring(5).trim { it <= ' ' }
                        sse = SSE(data)
                    } else if (line == "" && sse != null) {
                        // When the done event arrives, the builder already holds the whole reply,
                        // so it is sent and spoken once more in full.
                        if (sse.isDone) {
                            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, BleVoice(1, System.currentTimeMillis(), builder.toString()))
                            DcsTtsPlayer.play(builder.toString())
                            // The list is read fresh from preferences. If it is empty, last()
                            // throws and the catch below sends the common error.
                            val chatList = readVoiceMessages()
                            val last = chatList.last()
                            // Only a last message with status 1 is updated. Setting it to 0 means
                            // later writes in this branch leave it alone.
                            if (last.mStatus == 1) {
                                last.mStatus = 0
                                last.mContent = builder.toString()
                                SpStore.getUserPrefs().put(VoiceMessage::class.java.name + "_list",Gson().toJson(chatList))
                                VoiceManager.postEvent("SEND_VOICE")
                            }
                            // break stops reading the stream. The finally block still closes the
                            // body.
                            VoiceManager.isAiTaskRunning = false
                            break
                        } else {
                            // Appends the first choice's delta, with null content treated as
                            // empty, so the builder holds the whole reply so far.
                            builder.append(Gson().fromJson(sse.data, ChatCompletionResult::class.java).choices[0].delta.content ?: "")
                            val bleVoice = BleVoice(1, System.currentTimeMillis(), builder.toString())
                            val textByteSize=builder.toString().toByteArray().size
                            // Partial updates go out only while the UTF-8 size is under
                            // CONTENT_MAX_LENGTH and more than 500 ms have passed. Time is reset
                            // only when a partial update is sent.
                            if(textByteSize< BleVoice.CONTENT_MAX_LENGTH&& System.currentTimeMillis()-time>500){
                                BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, bleVoice)
                                time=System.currentTimeMillis()
                            }

                            // The stored message is rewritten with the full text on every delta,
                            // not only when a BLE update is sent.
                            val chatList = readVoiceMessages()

                            val last = chatList.last()
                            if (last.mStatus == 1) {

                                last.mContent = builder.toString()
                                SpStore.getUserPrefs().put(VoiceMessage::class.java.name + "_list",Gson().toJson(chatList))
                                VoiceManager.postEvent("SEND_VOICE")                         }
                        }
                        // Cleared so that a second blank line without a new data line does
                        // nothing.
                        sse = null
                    }
                    line = reader.readLine()
                }
            } else {
                // A non-200 body is parsed as AIBase. If it has no error object, an AIError
                // holding the status code, such as "429", is reported instead.
                val error = body?.string()
                if (!TextUtils.isEmpty(error)) {
                    val errorBase = fromJson(error!!, AIBase::class.java)
                    val errorBody = errorBase?.error ?: AIError("$code")
                    AIManager.reportError(errorBody)
                }
                Logger.log("AIManager openAiChatCompletion -> code:$code, error:$error")
                VoiceManager.sendError(R.string.voice_assistant_network_error.getString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An InterruptedIOException, such as a read timeout, is only logged, with no toast and
            // no error message.
            if (e !is InterruptedIOException) {
                ToastUtils.showLong(e.message)
                VoiceManager.sendError(R.string.voice_assistant_common_error.getString())
            }
            Logger.log("AIManager openAiChatCompletion -> error:${e.message}")
        } finally {
            // Closing the body releases the connection whether the stream finished, stopped early
            // or failed.
            response.okHttpResponse?.body()?.close()
        }
        VoiceManager.isAiTaskRunning = false
        return null
    }

    /**
     * Nothing happens here because every result is delivered inside doInBackground.
     */
    override fun onSuccess(result: Void?) {
    }

    // Saved voice messages, empty when none are stored or they can't be parsed
    private fun readVoiceMessages(): MutableList<VoiceMessage> {
        val prefs = SpStore.getUserPrefs()
        // A missing or non-array string makes parsing throw, and that yields an empty list.
        val list: List<VoiceMessage> = try {
            JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray
                .map { Gson().fromJson(it, VoiceMessage::class.java) }
        } catch (e: Exception) {
            emptyList()
        }
        return list.toMutableList()
    }


}
