/*
 * Captures a BleEarphoneKey and delivers it to the supplied callback's onEarphoneKeyUpdate
 * whenever this function is invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneKey
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData128(private val earphoneKey: BleEarphoneKey) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onEarphoneKeyUpdate(earphoneKey)
}
