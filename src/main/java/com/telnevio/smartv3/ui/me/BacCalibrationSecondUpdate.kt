/*
 * Same steps as the first calibration update: it reads the cached BAC calibration entity, sets its
 * values, and sends it with the UPDATE flag when given a connector.
 */
package com.telnevio.smartv3.ui.me

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleBacCalibration

internal object BacCalibrationSecondUpdate : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        connector.run {
            (BleCache.getObjectNotNull(
                BleKey.BAC_CALIBRATION,
                BleBacCalibration::class.java
            ) as BleBacCalibration)
                .apply {
                    // Only value2 and value3 differ from the first update, giving 1, 2 and 8.
                    value1 = 1
                    value2 = 2
                    value3 = 8
                    sendObject(BleKey.BAC_CALIBRATION, BleKeyFlag.UPDATE, this)
                }
        }
    }
}
