/*
 * Holds a BleQiblaSettings instance and, when invoked with a BleHandleCallback, hands it to that
 * callback's onReadQiblaSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleQiblaSettings
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData130(private val settings: BleQiblaSettings) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadQiblaSettings(settings)
}
