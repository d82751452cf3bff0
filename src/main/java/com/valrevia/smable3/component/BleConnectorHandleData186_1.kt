/*
 * Holds a world clock list and passes it as given, with no filtering here, to onReadWorldClock
 * when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWorldClock

internal class BleConnectorHandleData186_1(
    private val clocks: List<BleWorldClock>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onReadWorldClock(clocks)
    }
}
