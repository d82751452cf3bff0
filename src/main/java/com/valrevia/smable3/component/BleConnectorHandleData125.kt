/*
 * Captures a BleGestureWake2 value and, once invoked with a callback, delivers that value through
 * its onReadGestureWake2.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGestureWake2
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData125(private val gestureWake2: BleGestureWake2) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadGestureWake2(gestureWake2)
}
