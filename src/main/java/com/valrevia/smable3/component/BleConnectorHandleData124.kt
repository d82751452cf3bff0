/*
 * Captures a BleCheckInEveryDay and forwards it to the given callback's onCheckInEveryDayUpdate
 * each time it is invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleCheckInEveryDay
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData124(private val everyDay: BleCheckInEveryDay) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onCheckInEveryDayUpdate(everyDay)
}
