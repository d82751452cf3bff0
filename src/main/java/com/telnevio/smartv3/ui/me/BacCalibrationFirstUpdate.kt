/*
 * Reads the cached BAC calibration entity, sets its three values to 1, 1 and 2, and sends it to
 * the device with the UPDATE flag whenever this function is given a connector.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleBacCalibration

internal object BacCalibrationFirstUpdate : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // The cast throws ClassCastException if the cache returns any other type.
        connector.run {
            (BleCache.getObjectNotNull(
                BleKey.BAC_CALIBRATION,
                BleBacCalibration::class.java
            ) as BleBacCalibration)
                .apply {
                    value1 = 1
                    value2 = 1
                    value3 = 2
                    // The object sent is the one just modified, so the update carries 1, 1 and 2.
                    sendObject(BleKey.BAC_CALIBRATION, BleKeyFlag.UPDATE, this)
                }
        }
    }
}
