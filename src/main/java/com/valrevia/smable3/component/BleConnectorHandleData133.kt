/*
 * Singleton that reports onIdentityCreate as true, reading BleCache.mDeviceInfo at call time
 * rather than capturing it.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

internal object BleConnectorHandleData133 : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onIdentityCreate(true, BleCache.mDeviceInfo)
}
