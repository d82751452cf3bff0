/*
 * Wraps the same BleSettingWatchPassword type as the read counterpart but forwards it to
 * onWatchPasswordUpdate instead of onReadWatchPassword.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSettingWatchPassword

@Suppress("ClassName")
internal class BleConnectorHandleData53Sub1(private val watchPassword: BleSettingWatchPassword) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onWatchPasswordUpdate(watchPassword)
    }
}
