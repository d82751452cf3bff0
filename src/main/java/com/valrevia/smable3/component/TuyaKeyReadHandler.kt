package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleTuyaKey

/**
 * Created by BleConnector's handleData. Passes the captured key object to each callback it is invoked with.
 */
internal class TuyaKeyReadHandler(private val tuyaKey: BleTuyaKey) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadTuyaKey(tuyaKey)
    }
}
