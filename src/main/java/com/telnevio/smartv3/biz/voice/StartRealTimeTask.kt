/*
 * Runs real-time speech recognition on a background thread and acts on final results. It connects
 * a piped stream pair stored in VoiceManager and hands the input end to a Runner, so audio written
 * to VoiceManager.mOutputStream is what gets recognized. A final result either goes to the AI
 * watch-face flow or is sent to the watch as text, appended to stored voice history and queried.
 * VoiceManager.pollCheckStop runs once run returns.
 */
package com.telnevio.smartv3.biz.voice

import android.text.TextUtils

import com.baidu.ai.speech.realtime.full.connection.Runner
import com.baidu.ai.speech.realtime.full.download.Result
import com.baidu.ai.speech.realtime.full.download.SimpleDownloader
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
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

import java.io.PipedInputStream
import java.io.PipedOutputStream

import Logging.Logger

class StartRealTimeTask : ThreadUtils.SimpleTask<Void>() {

    override fun onSuccess(result: Void?) {
    }

    override fun doInBackground(): Void? {
        VoiceManager.isRealTimeRunning = true
        VoiceManager.mInputStream = PipedInputStream()
        // Connecting the output to the input here is what links written audio to the Runner's
        // reads.
        VoiceManager.mOutputStream = PipedOutputStream(VoiceManager.mInputStream)
        VoiceManager.mFullRunner = Runner(VoiceManager.mInputStream, 2)

        VoiceManager.mFullRunner?.run(object : SimpleDownloader() {
            override fun onFailure(reason: String) {
                Logger.log("AIManager onFailure -> $reason")
                ToastUtils.showLong("${getString(R.string.speech_recognition_error)}\n$reason")
                VoiceManager.sendError(getString(R.string.speech_recognition_error))
            }

            override fun onMessage(result: Result) {
                Logger.log("AIManager onMessage -> ${result.orignalJsonStr}")
                // The flag is set on every message, including partial and error ones, and is
                // cleared only on the non-watch-face path below.
                VoiceManager.isSpeechRecRunning = true
                // Partial and error results stop here; only a final result continues.
                if (result.isError || !result.isFin) {
                    return
                }
                val finResult = result.result
                if (TextUtils.isEmpty(finResult)) {
                    VoiceManager.sendError(getString(R.string.speech_recognition_error))
                } else if (VoiceManager.isSupportAIVoiceWatchface()) {
                    VoiceManager.sendMsg(finResult)
                    AIWatchFaceManager.start2(finResult)
                } else {
                    // A busy AI task rejects the result without sending or saving it, and the
                    // speech flag stays set.
                    if (VoiceManager.isAiTaskRunning) {
                        VoiceManager.sendError(VoiceManager.mApp.getString(R.string.task_running_wait_tip))
                        return
                    }
                    VoiceManager.isSpeechRecRunning = false
                    val finTime = System.currentTimeMillis()
                    // The BleVoice carries the recognition time and text to the watch.
                    val finMessage = BleVoice(0, finTime, finResult)
                    BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, finMessage)
                    val prefs = SpStore.getUserPrefs()
                    // Stored history is a JSON array; unreadable data falls back to an empty list
                    val messages: List<VoiceMessage> = try {
                        JsonParser.parseString(prefs.getString("${VoiceMessage::class.java.name}_list"))
                            .asJsonArray
                            .map { element -> Gson().fromJson(element, VoiceMessage::class.java) }
                    } catch (e: Exception) {
                        emptyList()
                    }
                    val list = messages.toMutableList()
                    // Two entries are appended per final result: the recognized text as type 1,
                    // then an empty type-2 entry with a trailing 1.
                    list.add(
                        VoiceMessage(
                            0,
                            null,
                            1,
                            finResult
                        )
                    )
                    list.add(
                        VoiceMessage(
                            0,
                            null,
                            2,
                            "",
                            null,
                            1
                        )
                    )
                    // The whole list is rewritten, so stored history grows by two entries each
                    // time.
                    SpStore.getUserPrefs()
                        .put("${VoiceMessage::class.java.name}_list", Gson().toJson(list))
                    VoiceManager.postEvent("SEND_VOICE")
                    Logger.log("AIManager onMessage -> start query: $finResult")
                    // The query runs after history is saved and the event posted.
                    VoiceManager.voiceQuery(finResult)
                }
            }
        })
        VoiceManager.pollCheckStop()
        return null
    }

}
