/*
 * Holds a coaching ids object from construction and passes it to onReadCoachingIds whenever the
 * callback runs.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCoachingIds

internal class BleConnectorHandleData19(
    private val coachingIds: BleCoachingIds,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        cb.onReadCoachingIds(coachingIds)
    }
}
