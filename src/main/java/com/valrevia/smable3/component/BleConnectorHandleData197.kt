/*
 * Delivers its stored Int to onSportEndNotifyUpdate without checking or altering it, once per
 * invocation.
 */
package com.valrevia.smable3.component

/**
 * 设备->手机 运动结束同步通知
 */
class BleConnectorHandleData197(private val value: Int) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onSportEndNotifyUpdate(value)
    }
}
