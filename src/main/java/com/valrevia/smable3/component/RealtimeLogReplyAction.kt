/*
 * Holds a BleRealtimeLog value and delivers it to a callback's onReceiveRealtimeLog when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRealtimeLog

class RealtimeLogReplyAction(private val realtimeLog: BleRealtimeLog) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveRealtimeLog(realtimeLog)
    }
}
