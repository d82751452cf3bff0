/*
 * After a decode step reports its result, success writes VoiceManager's PCM file into its WAV file
 * (16000 Hz, mono, 16-bit) and hands the WAV to aiTranscriptionsAudioFile; failure only logs.
 */
package com.telnevio.smartv3.biz.voice

import android.media.AudioFormat
import com.telnevio.smartv3.util.WavConverter
import Logging.Logger

object DecodeStreamCallback : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        Logger.log("AIManager mOpusManager -> decodeStream  opus to pcm error $success")
        if (success) {
            WavConverter(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).convertPcmToWav(VoiceManager.mPcmFile.path, VoiceManager.mWavFile.path)
            VoiceManager.aiTranscriptionsAudioFile(VoiceManager.mWavFile)
        }
    }
}
