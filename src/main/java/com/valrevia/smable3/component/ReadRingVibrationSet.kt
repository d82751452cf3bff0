/*
 * Holds a BleRingVibrationSettings and hands that same instance to onReadRingVibrationSet of each
 * callback it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRingVibrationSettings

internal class ReadRingVibrationSet(
    private val ringVibrationSettings: BleRingVibrationSettings
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadRingVibrationSet(ringVibrationSettings)
    }

}
