/*
 * Holds a BleRingVibrationSettings and hands that same instance to onRingVibrationSetUpdate of
 * each callback it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRingVibrationSettings

internal class RingVibrationSetUpdate(
    private val ringVibrationSettings: BleRingVibrationSettings
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onRingVibrationSetUpdate(ringVibrationSettings)
    }

}
