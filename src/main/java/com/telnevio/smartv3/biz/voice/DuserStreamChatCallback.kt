/*
 * Receives streamed AI answer chunks, sends some of them to the connected BLE device as BleVoice
 * text, and copies each one into the last stored voice message in user preferences. index counts
 * the chunks this instance has received, and lastSendTime throttles device sends, so one instance
 * fits one answer stream. Errors clear VoiceManager.isAiTaskRunning and, unless the text contains
 * "200", show a toast and send an error text.
 */
package com.telnevio.smartv3.biz.voice

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.getStringById
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import Logging.Logger
import RequestMode.ResponseCallback

class DuserStreamChatCallback : ResponseCallback<AIAnswer> {
    /**
     * Number of non-null chunks received; the value 1 marks the first chunk.
     */
    private var index = 0
    private var lastSendTime = System.currentTimeMillis()

    override fun handleError(error: String) {
        Logger.log("AIManager duserStreamChat -> error:$error")
        VoiceManager.isAiTaskRunning = false
        // An error text containing "200" is only logged as an interrupted stream, with no toast
        // and no error text sent.
        if (error.contains("200")) {
            Logger.log("AIManager duserStreamChat -> error:异常中断, index:$index")
        } else {
            ToastUtils.showLong(error)
            // A null error from the listener arrives as the string "null" and maps to the common
            // error text; any other text maps to the network error text.
            if (error == "null") {
                VoiceManager.sendError(getStringById(R.string.voice_assistant_common_error))
            } else {
                VoiceManager.sendError(getStringById(R.string.voice_assistant_network_error))
            }
        }
    }

    override fun handleResponse(response: AIAnswer?) {
        response?.let {
            ++index
            // Forward to the device on the first and last chunk, otherwise only short chunks at most every 500 ms
            if (index == 1 || it.ended == 1 || (it.text.toByteArray().size < BleVoice.CONTENT_MAX_LENGTH && System.currentTimeMillis() - lastSendTime > 500L)) {
                // Example: the first chunk is sent, which sets lastSendTime. Then chunks arrive
                // 300 ms and 700 ms later. The 300 ms chunk is skipped; the 700 ms one is sent if
                // it is under CONTENT_MAX_LENGTH bytes.
                val bleVoice = BleVoice(1, System.currentTimeMillis(), it.text)
                BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, bleVoice)
                BleConnector.disableStreamLog = true
                lastSendTime = System.currentTimeMillis()
            }

            val prefs = SpStore.userPrefs
            // A missing or malformed stored list falls back to empty, so the lastOrNull return
            // below skips the update.
            val messages: List<VoiceMessage> = try {
                JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map { element ->
                    Gson().fromJson(element, VoiceMessage::class.java)
                }
            } catch (e: Exception) {
                emptyList()
            }
            val list = messages.toMutableList()
            val lastMessage = list.lastOrNull() ?: return
            // Only a message in status 1 is updated. The ended chunk sets it to 0, so later chunks
            // leave it alone. mContent is replaced by each chunk's text, not appended to.
            if (lastMessage.mStatus == 1) {
                if (it.ended == 1) {
                    lastMessage.mStatus = 0
                    VoiceManager.isAiTaskRunning = false
                }
                lastMessage.mContent = response.text
                SpStore.userPrefs.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                VoiceManager.postEvent("SEND_VOICE")
            }
        }
    }
}
