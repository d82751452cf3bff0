/*
 * Captures a list of BleAlarm entries and delivers the whole list at once to a callback's
 * onReadAlarm.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData13(private val alarms: List<BleAlarm>) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadAlarm(alarms)
}
