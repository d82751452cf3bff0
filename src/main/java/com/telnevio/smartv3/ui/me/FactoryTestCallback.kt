/*
 * Shows each factory-test update in the activity's tvInfo. Setting text replaces earlier output,
 * then the response is appended below the type.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleFactoryTest

class FactoryTestCallback(private val activity: DeveloperFactoryTestActivity) :
    BleHandleCallback {

    override fun onFactoryTestUpdate(factoryTest: BleFactoryTest) {
        activity.tvInfo.text = factoryTest.mType.toString()
        activity.tvInfo.append("\n\n" + factoryTest.mResponse)
    }
}
