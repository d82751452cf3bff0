/*
 * Plays the saved TTS file when a download reports success. Only failure is forwarded to the
 * wrapped callback.
 */
package com.telnevio.smartv3.biz.voice

import com.blankj.utilcode.util.UriUtils

internal class PlayNewCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            val uri = UriUtils.file2Uri(DcsTtsPlayer.mTtsFile)
            DcsTtsPlayer.playUri(uri)
        } else {
            callback?.invoke(false)
        }
    }
}
