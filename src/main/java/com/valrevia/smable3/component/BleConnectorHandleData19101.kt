/*
 * Wraps one BleSMSQuickReply so it can be delivered later, as a function, to any
 * BleHandleCallback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSMSQuickReply

/**
 * 设备->手机 快捷短信回复
 */
class BleConnectorHandleData19101(private val bleSMSQuickReply: BleSMSQuickReply) : Function1<BleHandleCallback, Unit> {
    /**
     * The same stored object is passed on every call, so invoking this twice notifies twice.
     */
    override fun invoke(it: BleHandleCallback) {
        it.onDeviceSMSQuickReply(bleSMSQuickReply)
    }
}
