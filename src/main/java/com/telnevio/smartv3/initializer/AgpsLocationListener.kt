/*
 * Receives location results while an AGPS fix is being gathered and forwards a usable fix to the
 * connected device as an AGPS prerequisite update through BleConnector. Both the error path and a
 * successful send end with BleInitializer.stopAgpsLocation.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.location.GpsLocation
import com.telnevio.smartv3.location.LocationCallback
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAgpsPrerequisite

class AgpsLocationListener : LocationCallback {
    override fun onError(message: String) {
        LogUtils.d("agpsLocationClient onError ")
        BleInitializer.stopAgpsLocation()

    }

    override fun onLocationChange(location: GpsLocation) {
        LogUtils.d("agpsLocationClient onLocationChange longitude: ${location.longitude}, latitude: ${location.latitude}, altitude: ${location.altitude}")


        // An altitude exactly equal to Double.MIN_VALUE returns before sending or stopping, so
        // location keeps running for a later fix.
        if (location.altitude == Double.MIN_VALUE) {
            return
        }

        // Altitude is truncated toward zero, so 12.9 is sent as 12.
        BleConnector.sendObject(
            BleKey.AGPS_PREREQUISITE, BleKeyFlag.UPDATE, BleAgpsPrerequisite(
                location.longitude.toFloat(), location.latitude.toFloat(), location.altitude.toInt()
            )
        )

        BleInitializer.stopAgpsLocation()

    }
}
