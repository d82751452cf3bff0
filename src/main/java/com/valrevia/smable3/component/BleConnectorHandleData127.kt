/*
 * The captured BleEarphoneKey is handed, via onReadEarphoneKey, to whichever BleHandleCallback
 * this function is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneKey
import kotlin.jvm.internal.Lambda

internal class BleConnectorHandleData127(private val earphoneKey: BleEarphoneKey) : Lambda<Unit>(1), Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback): Unit = it.onReadEarphoneKey(earphoneKey)
}
