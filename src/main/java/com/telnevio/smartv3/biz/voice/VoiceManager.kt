package com.telnevio.smartv3.biz.voice

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRecordPacket
import com.androidnetworking.AndroidNetworking
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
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

    /** The bound watch takes AI watch faces: what is said to it makes its face instead of a chat answer. */
    fun isSupportAIVoiceWatchface(): Boolean = com.telnevio.smartv3.ble.ProductManager.isAIWatchFaceSupported()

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

    /** The transcription endpoint under the vendor's base URL: a WAV body in, {"data": text} out. */
    const val TRANSCRIPTIONS = "/ai/transcriptions"

    val mOpusManager = OpusManager()

    /** The index the next packet of the recording must carry. */
    private var mNextIndex = 0

    private val recordCallback = object : BleHandleCallback {
        override fun onReceiveRecordPacket(item: BleRecordPacket) {
            onRecordPacket(item)
        }
    }

    /** Listens for the watch's recordings (once, however often it is called). */
    fun init() {
        BleConnector.removeHandleCallback(recordCallback)
        BleConnector.addHandleCallback(recordCallback)
    }

    /**
     * A recording arrives as a start packet, numbered data packets (each one Opus frame, kept in
     * [mOpusFile] behind its 2-byte length) and an end packet, after which it is decoded and
     * transcribed. A recording while a question is still being handled, or with a packet missing,
     * is refused with a message to the watch.
     */
    fun onRecordPacket(packet: BleRecordPacket) {
        when (packet.mType) {
            BleRecordPacket.TYPE_START -> {
                if (isSpeechRecRunning || isAiTaskRunning) {
                    sendError(mApp.getString(com.telnevio.smartv3.R.string.task_running_wait_tip))
                    return
                }
                isSpeechRecRunning = true
                mNextIndex = 0
                mOpusFile.writeBytes(ByteArray(0))
            }

            BleRecordPacket.TYPE_DATA -> {
                if (!isSpeechRecRunning) return
                if (packet.mIndex != mNextIndex) {
                    Logger.log("AIManager record packet ${packet.mIndex}, expected $mNextIndex")
                    sendError(mApp.getString(com.telnevio.smartv3.R.string.speech_recognition_error))
                    return
                }
                mNextIndex++
                val length = packet.mData.size
                mOpusFile.appendBytes(byteArrayOf((length shr 8).toByte(), length.toByte()) + packet.mData)
            }

            BleRecordPacket.TYPE_END -> {
                if (!isSpeechRecRunning) return
                Thread { mOpusManager.decode(mOpusFile, mPcmFile, OpusRecordStateCallback()) }.start()
            }
        }
    }

    /** Sends the recording [file] (WAV) to be transcribed; the text goes on to the chat server. */
    fun aiTranscriptionsAudioFile(file: File) {
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, TRANSCRIPTIONS) + TRANSCRIPTIONS
        AndroidNetworking.post(url)
            .addHeaders(NetWorkUtils.getHeadersMap())
            .addByteBody(file.readBytes())
            .setContentType("audio/wav")
            .setTag(url)
            .build()
            .getAsJSONObject(AiTranscriptionsAudioListener(AiTranscriptionsAudioFileCallback(file)))
    }
}
