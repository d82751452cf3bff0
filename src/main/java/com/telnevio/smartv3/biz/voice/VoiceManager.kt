package com.telnevio.smartv3.biz.voice

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleVoice
import Logging.Logger
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.Timer

/**
 * The watch's voice assistant: a question spoken on the watch is transcribed, answered by the
 * chat server, and the answer goes back to the watch as BleVoice chunks.
 */
object VoiceManager {

    /** Setting: the watch face made from speech instead of a chat answer. */
    const val KEY_AI_VOICE_WATCHFACE = "ai_voice_watchface"

    val mApp: Application get() = Utils.getApp()

    @Volatile
    var isAiTaskRunning = false

    @Volatile
    var isRealTimeRunning = false

    @Volatile
    var isSpeechRecRunning = false

    val mOpusFile: File get() = File(mApp.cacheDir, "voice.opus")
    val mPcmFile: File get() = File(mApp.cacheDir, "voice.pcm")
    val mWavFile: File get() = File(mApp.cacheDir, "voice.wav")

    /** The real-time recognition's audio pipe and runner (see StartRealTimeTask). */
    lateinit var mInputStream: PipedInputStream
    lateinit var mOutputStream: PipedOutputStream
    var mFullRunner: Runner? = null

    fun isSupportAIVoiceWatchface(): Boolean =
        com.telnevio.smartv3.util.SpStore.userPrefs.getBoolean(KEY_AI_VOICE_WATCHFACE, false)

    fun postEvent(tag: String) = EventBusUtils.postEvent(tag)

    /** Shows the recognised question [text] on the watch. */
    fun sendMsg(text: String) {
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, BleVoice(0, System.currentTimeMillis(), text))
    }

    /** Tells the watch why there is no answer; ends the running task. */
    fun sendError(message: String) {
        isAiTaskRunning = false
        isSpeechRecRunning = false
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, BleVoice(1, System.currentTimeMillis(), message))
    }

    /** Answers [query] through the chat server; an empty query or a running task is refused. */
    fun AIChat(query: String): Boolean {
        if (query.isBlank()) {
            sendError(mApp.getString(com.telnevio.smartv3.R.string.speech_recognition_error))
            return false
        }
        if (isAiTaskRunning) {
            sendError(mApp.getString(com.telnevio.smartv3.R.string.task_running_wait_tip))
            return false
        }
        isAiTaskRunning = true
        ThreadUtils.executeByIo(OpenAiChatCompletionTask(query))
        return true
    }

    /** The real-time recognition's final text goes to the chat server like a transcribed one. */
    fun voiceQuery(query: String) {
        AIChat(query)
    }

    fun duserStreamChat(query: String) {
        AIChat(query)
    }

    /** Stops the real-time recognition once it is closed or no longer running. */
    fun pollCheckStop() {
        val timer = Timer()
        timer.schedule(PollCheckStopTimerTask(timer), 500, 500)
    }

    fun stopRealTime() {
        isRealTimeRunning = false
        try {
            mOutputStream.close()
        } catch (e: Exception) {
            Logger.log("AIManager stopRealTime -> ${e.message}")
        }
        mFullRunner = null
    }
}
