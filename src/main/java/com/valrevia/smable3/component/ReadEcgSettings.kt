/*
 * Holds a BleEcgSettings and hands that same instance to onReadEcgSettings of each callback it is
 * invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEcgSettings

internal class ReadEcgSettings(
    private val ecgSettings: BleEcgSettings
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadEcgSettings(ecgSettings)
    }

}
