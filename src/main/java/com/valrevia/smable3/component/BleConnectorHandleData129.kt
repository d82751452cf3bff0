/*
 * Holds a BleHanBaoSettings instance and, when invoked with a callback, passes it to that
 * callback's onReadHanBaoSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHanBaoSettings
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData129(private val settings: BleHanBaoSettings) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadHanBaoSettings(settings)
}
