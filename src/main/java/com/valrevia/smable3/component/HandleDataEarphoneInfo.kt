/*
 * Keeps the earphone info it was built with and passes it to a callback's onReadEarphoneInfo when
 * invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleEarphoneInfo

internal class HandleDataEarphoneInfo(private val earphoneInfo: BleEarphoneInfo) : (BleHandleCallback) -> Unit {
    override fun invoke(lastCallback: BleHandleCallback) {
        lastCallback.onReadEarphoneInfo(earphoneInfo)
    }
}
