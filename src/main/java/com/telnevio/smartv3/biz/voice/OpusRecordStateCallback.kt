/*
 * Handles recording state events. On completion it deletes VoiceManager's Opus file, converts its
 * PCM file to its WAV file at 16000 Hz, mono, 16-bit, and passes the WAV to
 * aiTranscriptionsAudioFile. On error it deletes the Opus file and sends the speech recognition
 * error text.
 */
package com.telnevio.smartv3.biz.voice

import android.media.AudioFormat
import com.blankj.utilcode.util.FileUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.WavConverter
import com.telnevio.smartv3.util.getStringById
import Logging.Logger

class OpusRecordStateCallback : OpusManager.OnStateCallback {
    override fun onStart() {
        Logger.log("AIManager mOpusManager -> onStart")
    }

    override fun onComplete(outFilePath: String) {
        FileUtils.delete(VoiceManager.mOpusFile)
        Logger.log("AIManager mOpusManager -> onComplete: $outFilePath")
        // Reads VoiceManager.mPcmFile rather than outFilePath, so that PCM file has to be complete
        // when this runs.
        WavConverter(16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .convertPcmToWav(VoiceManager.mPcmFile.path, VoiceManager.mWavFile.path)
        VoiceManager.aiTranscriptionsAudioFile(VoiceManager.mWavFile)
    }

    override fun onError(code: Int, message: String) {
        FileUtils.delete(VoiceManager.mOpusFile)
        Logger.log("AIManager mOpusManager -> onError: code = $code, message = $message")
        VoiceManager.sendError(getStringById(R.string.speech_recognition_error))
    }
}
