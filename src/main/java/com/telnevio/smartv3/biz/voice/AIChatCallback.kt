/*
 * Streams AI chat answer chunks to the connected BLE device as AUDIO_TEXT updates and copies each
 * chunk's text into the pending answer entry of the voice message list stored as JSON in user
 * prefs. The index and lastSendTime fields decide which chunks reach the device. Chunks that
 * arrive too soon are dropped from the BLE stream but still update the stored list. Errors clear
 * VoiceManager.isAiTaskRunning and, unless the message contains "200", show a toast and send an
 * error text to the device.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import Logging.Logger

class AIChatCallback : ResponseCallback<AIAnswer> {

    /**
     * Counts non-null chunks received by this instance and is never reset, so the first-chunk rule
     * applies only once per instance.
     */
    private var index = 0

    /**
     * Starts at construction time and is reset after each BLE send, so the 500 ms gap is measured
     * from the last chunk sent.
     */
    private var lastSendTime = System.currentTimeMillis()

    override fun handleError(error: String) {
        Logger.log("AIManager AIChat -> error:$error, index:$index")
        VoiceManager.isAiTaskRunning = false
        // Errors containing "200" are only logged, with no toast and no error sent to the device.
        if (error.contains("200")) {
            Logger.log("AIManager AIChat -> error:异常中断, index:$index")
        } else {
            ToastUtils.showLong(error)
            // Only the literal text "null" picks the common error message; any other text gets the
            // network error message.
            if (error == "null") {
                VoiceManager.sendError(getString(R.string.voice_assistant_common_error))
            } else {
                VoiceManager.sendError(getString(R.string.voice_assistant_network_error))
            }
        }
    }

    override fun handleResponse(answer: AIAnswer?) {
        answer ?: return
        index += 1
        // The first and last chunks are always sent; chunks in between only if short enough and at most every 500 ms
        if (index == 1 || answer.ended == 1 || (answer.text.toByteArray().size < BleVoice.CONTENT_MAX_LENGTH && System.currentTimeMillis() - lastSendTime > 500)) {
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, BleVoice(1, System.currentTimeMillis(), answer.text))
            BleConnector.disableStreamLog = true
            lastSendTime = System.currentTimeMillis()
        }
        val prefs = SpStore.getUserPrefs()
        // A missing key or malformed JSON gives an empty list, so the update below is skipped.
        val list = try {
            JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                Gson().fromJson(it, VoiceMessage::class.java)
            }
        } catch (e: Exception) {
            emptyList<VoiceMessage>()
        }.toMutableList()
        // Only a last entry still pending (status 1) is updated; the transcription callback
        // creates this entry before the chat starts. The content is replaced by each chunk's text,
        // not appended.
        if (list.lastOrNull()?.mStatus == 1) {
            if (answer.ended == 1) {
                // Once the final chunk marks the entry done, later chunks no longer match this
                // check.
                list.last().mStatus = 0
                VoiceManager.isAiTaskRunning = false
            }
            list.last().mContent = answer.text
            SpStore.getUserPrefs().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
            VoiceManager.postEvent("SEND_VOICE")
        }
    }
}
