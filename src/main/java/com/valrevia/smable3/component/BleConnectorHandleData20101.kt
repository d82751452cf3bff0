/*
 * Holds one BleAppInfoList and forwards it unchanged to onReadAppInfoList whenever invoked, doing
 * no filtering itself.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAppInfoList

class BleConnectorHandleData20101(private val appInfoList: BleAppInfoList) : Function1<BleHandleCallback, Unit> {
    override fun invoke(it: BleHandleCallback) {
        it.onReadAppInfoList(appInfoList)
    }
}
