/*
 * Wraps a captured BleGirlCareMonthly as a one-argument function that hands it to a callback's
 * onReadGirlCareMonthly.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGirlCareMonthly
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData122(private val girlCareMonthly: BleGirlCareMonthly) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadGirlCareMonthly(girlCareMonthly)
}
