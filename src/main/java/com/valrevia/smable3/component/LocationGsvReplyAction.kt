/*
 * Holds a BleLocationGsv list and delivers that list to a callback's onReceiveLocationGsv when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLocationGsv

class LocationGsvReplyAction(private val gsv: List<BleLocationGsv>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReceiveLocationGsv(gsv)
    }
}
