/*
 * Stores body status records and, when invoked, passes that list to the callback's
 * onReadBodyStatus.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBodyStatus

internal class BodyStatusReadAction(private val bodyStatus: List<BleBodyStatus>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBodyStatus(bodyStatus)
    }
}
