/*
 * Holds a BleGSensorMotion list and hands that same list to a callback's onReceiveGSensorMotion
 * when applied.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGSensorMotion

class GSensorMotionReplyAction(private val motions: List<BleGSensorMotion>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveGSensorMotion(motions)
    }
}
