package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRecordPacket

/**
 * Hands one packet of the watch's voice recording to each callback.
 */
class RecordPacketReceiveAction(private val packet: BleRecordPacket) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveRecordPacket(packet)
    }
}
