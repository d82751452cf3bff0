/*
 * Holds a BleGSensorSHSY list and passes that list to a callback's onReceiveGSensorSHSY when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGSensorSHSY

class GSensorSHSYReplyAction(private val raws: List<BleGSensorSHSY>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveGSensorSHSY(raws)
    }
}
