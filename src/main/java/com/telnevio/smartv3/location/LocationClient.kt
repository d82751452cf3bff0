/*
 * Asks the GPS provider for a fix every second on the main looper and turns each one into a
 * GpsLocation with a 0..3 signal level. Every failure, whether the provider is off, permission is
 * missing or the provider is switched off while running, reaches the caller through onError and is
 * never thrown. start is internal and is called once by LocationRequester; updates keep coming
 * until stop removes this listener.
 */
package com.telnevio.smartv3.location

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/**
 * One running request for GPS fixes, handed to [callback] until [stop].
 */
class LocationClient(private val manager: LocationManager, private val callback: LocationCallback) : LocationListener {

    internal fun start() {
        try {
            // A disabled provider is reported and no request is made, so no fixes ever arrive.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                callback.onError("gps provider disabled")
                return
            }
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper())
        } catch (e: SecurityException) {
            callback.onError(e.message ?: "location permission denied")
        }
    }

    fun stop() {
        manager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        // Smaller accuracy values are better: 8 m gives 3, 25 m gives 2, 50 m gives 1, and a fix
        // without accuracy gives 0.
        val signal = when {
            !location.hasAccuracy() -> 0
            location.accuracy <= 10f -> 3
            location.accuracy <= 30f -> 2
            else -> 1
        }
        callback.onLocationChange(GpsLocation(location.latitude, location.longitude, location.altitude, signal))
    }

    @Deprecated("Deprecated in Android")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    /**
     * Only reports the loss; the listener stays registered until stop is called.
     */
    override fun onProviderDisabled(provider: String) {
        callback.onError("$provider disabled")
    }

    /** Tells the user what the location is wanted for (the AGPS prerequisite). */
    fun showToast(@StringRes resId: Int, isLong: Boolean) {
        if (isLong) ToastUtils.showLong(resId) else ToastUtils.showShort(resId)
    }
}
