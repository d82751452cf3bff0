/*
 * Holds a BleGSensorRaw list and passes that list to a callback's onReceiveGSensorRaw when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGSensorRaw

class GSensorRawReplyAction(private val raws: List<BleGSensorRaw>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveGSensorRaw(raws)
    }
}
