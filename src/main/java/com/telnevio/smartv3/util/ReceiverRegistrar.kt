/*
 * Wraps Context.registerReceiver so callers pass one flags value on every Android version; the
 * version check alone decides whether those flags reach the platform, and register forwards to
 * registerReceiver unchanged.
 */
package com.telnevio.smartv3.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers broadcast receivers; [flags] are Context.registerReceiver's (2 = RECEIVER_EXPORTED,
 * 4 = RECEIVER_NOT_EXPORTED), which Android before 13 does not take.
 */
object ReceiverRegistrar {

    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, flags)
        } else {
            // On older versions the flags are ignored and the receiver is registered with the
            // filter alone.
            context.registerReceiver(receiver, filter)
        }
    }

    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) =
        registerReceiver(context, receiver, filter, flags)
}
