/*
 * Holds a BleCheckInEveryDay and, when invoked with a BleHandleCallback, passes it to that
 * callback's onReadCheckInEveryDay.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCheckInEveryDay
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData123(private val everyDay: BleCheckInEveryDay) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadCheckInEveryDay(everyDay)
}
