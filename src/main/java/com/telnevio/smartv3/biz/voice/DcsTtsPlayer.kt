package com.telnevio.smartv3.biz.voice

import android.media.MediaPlayer
import android.net.Uri
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.biz.AIManager
import Logging.Logger
import java.io.File

/**
 * Speaks answers: the text is turned into audio by the speech endpoint, saved to [mTtsFile] and
 * played, when speech is on.
 */
object DcsTtsPlayer {
    const val TAG = "DcsTtsPlayer"
    const val OPENAI_TTS_URL = "https://api.openai.com/v1/audio/speech"

    val mTtsFile: File by lazy { File(Utils.getApp().cacheDir, "tts.mp3") }

    private var mPlayer: MediaPlayer? = null

    /** Speaks [text]; does nothing while speech is off or the text is empty. */
    fun play(text: String) {
        if (!AIManager.isTtsEnabled() || text.isEmpty()) return
        ThreadUtils.executeByIo(DownloadOpenAiTtsTask(text, PlayNewCallback(null)))
    }

    fun playUri(uri: Uri) {
        ThreadUtils.runOnUiThread {
            mPlayer?.release()
            mPlayer = MediaPlayer.create(Utils.getApp(), uri)
            Logger.log("$TAG playUri -> $uri, ${mPlayer != null}")
            mPlayer?.start()
        }
    }
}
