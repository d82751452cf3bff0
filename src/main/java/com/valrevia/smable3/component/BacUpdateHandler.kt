package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBAC

/**
 * Created by BleConnector's handleData. Passes the captured BleBAC to onUpdateBAC on each callback.
 */
internal class BacUpdateHandler(private val bac: BleBAC) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onUpdateBAC(bac)
    }
}
