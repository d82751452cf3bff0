package com.telnevio.smartv3.initializer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Every minute: the AGPS sync, which itself decides whether one is due. */
class TimeTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AGPSInitializer.syncAGPS()
    }
}
