/*
 * Handles the speech-to-text result for a recorded audio file and decides what happens next. If
 * the AI voice watch face is supported, the text goes to VoiceManager.sendMsg and watch-face
 * generation starts. Otherwise the text is echoed to the device, a question and a pending answer
 * are saved to the stored message list, and an AI chat begins whose chunks fill that pending
 * answer. On error, it reports to the device and deletes the audio file.
 */
package com.telnevio.smartv3.biz.voice

import RequestMode.ResponseCallback
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import java.io.File

class AiTranscriptionsAudioFileCallback(private val mFile: File) : ResponseCallback<String> {

    override fun handleError(error: String) {
        VoiceManager.sendError(getString(R.string.speech_recognition_error))
        FileUtils.delete(mFile)
    }

    override fun handleResponse(s: String?) {
        // A null result returns at once and leaves isSpeechRecRunning unchanged.
        s ?: return
        VoiceManager.isSpeechRecRunning = false
        if (VoiceManager.isSupportAIVoiceWatchface()) {
            VoiceManager.sendMsg(s)
            AIWatchFaceManager.start2(s)
        } else {
            // The BleVoice type here is 0, while AIChatCallback sends answer chunks with type 1.
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, BleVoice(0, System.currentTimeMillis(), s))
            val prefs = SpStore.getUserPrefs()
            val list = try {
                JsonParser.parseString(prefs.getString(VoiceMessage::class.java.name + "_list")).asJsonArray.map {
                    Gson().fromJson(it, VoiceMessage::class.java)
                }
            } catch (e: Exception) {
                emptyList<VoiceMessage>()
            }.toMutableList()
            // The recognized question, followed by a pending answer that is filled in while the AI replies
            list.add(VoiceMessage(mType = 1, mContent = s))
            // This entry must be saved before AIChat starts, because AIChatCallback only updates a
            // last entry whose mStatus is 1.
            list.add(VoiceMessage(mType = 2, mContent = "", mStatus = 1))
            SpStore.getUserPrefs().put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
            VoiceManager.postEvent("SEND_VOICE")
            VoiceManager.AIChat(s)
        }
    }
}
