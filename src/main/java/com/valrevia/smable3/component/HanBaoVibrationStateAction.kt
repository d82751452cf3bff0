/*
 * Holds an Int and reports it through a callback's onHanBaoVibrationStateChange when invoked.
 */
package com.valrevia.smable3.component

class HanBaoVibrationStateAction(private val value: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onHanBaoVibrationStateChange(value)
    }
}
