/*
 * Zero-argument action calling BleConnector.login with BleCache.mDeviceInfo's mId; a null
 * mDeviceInfo makes the !! throw.
 */
package com.valrevia.smable3.component

import functions.Action
import kotlin.jvm.internal.Lambda

internal object BleConnectorHandleData134 : Lambda<Unit>(0), Action<Unit> {
    override fun invoke(): Unit = BleConnector.login(BleCache.mDeviceInfo!!.mId)
}
