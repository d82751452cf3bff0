/*
 * Stateless singleton function that signals onQiblaSettingsUpdate to a given callback, carrying no
 * data of its own.
 */
package com.valrevia.smable3.component

import kotlin.jvm.internal.Lambda

internal object BleConnectorHandleData131 : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onQiblaSettingsUpdate()
}
