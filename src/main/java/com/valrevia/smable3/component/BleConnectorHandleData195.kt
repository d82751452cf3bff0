/*
 * Carries one Int, passed as-is to onReadIncomingCallRing; its range is not checked here.
 */
package com.valrevia.smable3.component

/**
 * 读取来电铃声设置
 */
class BleConnectorHandleData195(private val value: Int) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadIncomingCallRing(value)
    }
}
