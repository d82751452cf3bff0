/*
 * Captures a BleSettingWatchPassword and passes it to onReadWatchPassword, reporting a read even
 * though the update wrapper uses the same type.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSettingWatchPassword

@Suppress("ClassName")
internal class BleConnectorHandleData52Sub1(private val watchPassword: BleSettingWatchPassword) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadWatchPassword(watchPassword)
    }
}
