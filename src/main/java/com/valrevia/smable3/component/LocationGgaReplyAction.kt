/*
 * Holds a BleLocationGga value and delivers it to a callback's onReceiveLocationGga when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLocationGga

class LocationGgaReplyAction(private val locationGga: BleLocationGga) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveLocationGga(locationGga)
    }
}
