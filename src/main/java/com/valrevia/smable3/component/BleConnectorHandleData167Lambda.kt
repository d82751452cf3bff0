/*
 * Captures a hanBaoVibrations list and, when applied to a callback, passes it to
 * onReadHanBaoVibration.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHanBaoVibration

/**
 * 振动数据回调
 */
internal class BleConnectorHandleData167Lambda(
    private val hanBaoVibrations: List<BleHanBaoVibration>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadHanBaoVibration(hanBaoVibrations)
    }
}
