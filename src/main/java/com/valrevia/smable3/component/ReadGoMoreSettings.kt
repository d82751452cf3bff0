/*
 * Holds a BleGoMoreSettings and hands that same instance to onReadGoMoreSettings of each callback
 * it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGoMoreSettings

internal class ReadGoMoreSettings(
    private val goMoreSettings: BleGoMoreSettings
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadGoMoreSettings(goMoreSettings)
    }

}
