/*
 * Holds a BleNoDisturbSettings and hands that same instance to onReadNoDisturb of each callback it
 * is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleNoDisturbSettings

internal class ReadNoDisturb(
    private val noDisturb: BleNoDisturbSettings
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onReadNoDisturb(noDisturb)
    }

}
