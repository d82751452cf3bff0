/*
 * Keeps the AudioManager from launch to exit and stays registered with BleConnector over that
 * span. Play, pause, next and previous each become a down-and-up media key pair, while volume
 * commands step the music stream directly. Commands have an effect only after launch, and exit
 * removes both the registration and the manager.
 */
package com.valrevia.smable3.music

import android.app.Service
import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.MusicCommand

/**
 * Lets the watch drive the phone's player: each music command the watch sends becomes a media key
 * (or a volume step) for whatever player holds the media session.
 */
class MusicControllerCompat private constructor() : BleHandleCallback {
    /**
     * Null before launch and after exit; onReceiveMusicCommand does nothing while it is null.
     */
    private var mAudioManager: AudioManager? = null

    /** Starts listening to the watch's music commands for [service]'s lifetime. */
    fun launch(service: Service) {
        mAudioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        BleConnector.addHandleCallback(this)
    }

    fun exit() {
        BleConnector.removeHandleCallback(this)
        mAudioManager = null
    }

    override fun onReceiveMusicCommand(musicCommand: MusicCommand) {
        val audioManager = mAudioManager ?: return
        when (musicCommand) {
            MusicCommand.PLAY -> sendKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY)
            MusicCommand.PAUSE -> sendKey(audioManager, KeyEvent.KEYCODE_MEDIA_PAUSE)
            MusicCommand.NEXT -> sendKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT)
            MusicCommand.PRE -> sendKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            // Flag 0 shows no volume UI and plays no sound; each command moves the volume one
            // step.
            MusicCommand.VOLUME_UP -> audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            MusicCommand.VOLUME_DOWN -> audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
            // UNKNOWN, which MusicCommand.of returns for unmatched codes, is ignored.
            MusicCommand.UNKNOWN -> {}
        }
    }

    private fun sendKey(audioManager: AudioManager, keyCode: Int) {
        val time = SystemClock.uptimeMillis()
        // A full press needs a down event followed by an up event with the same key code.
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0))
        audioManager.dispatchMediaKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0))
    }

    companion object {
        @JvmStatic
        fun newInstance(): MusicControllerCompat = MusicControllerCompat()
    }
}
