/*
 * Captures a factory test update and passes it to onFactoryTestUpdate of the callback it is
 * applied to.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleFactoryTest

/**
 * 厂测更新回调
 */
internal class BleConnectorHandleData176Lambda(
    private val factoryTest: BleFactoryTest,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onFactoryTestUpdate(factoryTest)
    }
}
