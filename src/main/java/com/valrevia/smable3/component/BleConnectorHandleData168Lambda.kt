/*
 * Captures SOS call log entries and passes them to onReadSosCallLog of the callback it is invoked
 * with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSosCallLog

/**
 * SOS通话记录回调
 */
internal class BleConnectorHandleData168Lambda(
    private val callLogs: List<BleSosCallLog>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadSosCallLog(callLogs)
    }
}
