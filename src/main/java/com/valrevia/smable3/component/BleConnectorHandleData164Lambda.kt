/*
 * Stores Alipay bind info records and, when invoked with a callback, passes them to
 * onReadAlipayBindInfo.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlipayBindInfo

/**
 * 支付宝绑定信息回调
 */
internal class BleConnectorHandleData164Lambda(
    private val alipayBindInfos: List<BleAlipayBindInfo>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadAlipayBindInfo(alipayBindInfos)
    }
}
