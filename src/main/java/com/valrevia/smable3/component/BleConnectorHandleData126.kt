/*
 * Stores a BleGestureWake2 and passes that same value to the callback's onGestureWake2Update on
 * each invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGestureWake2
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData126(private val gestureWake2: BleGestureWake2) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onGestureWake2Update(gestureWake2)
}
