/*
 * Builds a LocationClient on the app's LocationManager and starts it before returning it; the
 * caller must call stop to end the updates.
 */
package com.telnevio.smartv3.location

import android.content.Context
import android.location.LocationManager
import com.blankj.utilcode.util.Utils

/**
 * Starts GPS fixes from the phone's location manager.
 */
object LocationRequester {
    fun request(callback: LocationCallback): LocationClient {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationClient(manager, callback).also { it.start() }
    }
}
