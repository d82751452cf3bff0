package com.telnevio.smartv3.biz.voice

import Logging.Logger
import android.media.MediaPlayer

/**
 * Plays one recording of the voice message list at a time; [play] calls back when it ends, fails
 * or is replaced, [stop] ends it without calling back.
 */
object VoicePlayer {
    private var mPlayer: MediaPlayer? = null

    fun isPlay() = mPlayer != null

    fun play(path: String?, onEnd: () -> Unit) {
        stop()
        if (path.isNullOrEmpty()) {
            onEnd()
            return
        }
        try {
            mPlayer = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener {
                    stop()
                    onEnd()
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            Logger.log("VoicePlayer play $path -> $e")
            stop()
            onEnd()
        }
    }

    fun stop() {
        mPlayer?.release()
        mPlayer = null
    }
}
