package com.telnevio.smartv3.biz.voice

import com.telnevio.smartv3.util.WavConverter
import Logging.Logger

/**
 * Runs after Opus-to-PCM decoding. On failure, only the log line is written.
 */
object DecodeStreamCallback : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        Logger.log("AIManager mOpusManager -> decodeStream  opus to pcm error $success")
        if (success) {
            WavConverter(16000, 16, 2).convertPcmToWav(VoiceManager.mPcmFile.path, VoiceManager.mWavFile.path)
            VoiceManager.aiTranscriptionsAudioFile(VoiceManager.mWavFile)
        }
    }
}
