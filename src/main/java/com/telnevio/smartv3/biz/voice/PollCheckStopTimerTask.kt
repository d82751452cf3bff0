/*
 * Timer task that ends real-time voice. Once the full runner is closed or real-time mode is off,
 * it cancels itself and its timer and calls stopRealTime.
 */
package com.telnevio.smartv3.biz.voice

import java.util.Timer
import java.util.TimerTask

class PollCheckStopTimerTask(private val timer:Timer) : TimerTask(){
    override fun run() {
        if (VoiceManager.mFullRunner != null && VoiceManager.mFullRunner!!.isClosed()) {
            VoiceManager.isRealTimeRunning = false
        }
        if (!VoiceManager.isRealTimeRunning) {
            cancel()
            this.timer.cancel()
            VoiceManager.stopRealTime()
        }
    }
}
