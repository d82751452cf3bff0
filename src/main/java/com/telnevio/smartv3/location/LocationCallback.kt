package com.telnevio.smartv3.location

/**
 * Receives the fixes of a [LocationClient], or why none come.
 */
interface LocationCallback {
    fun onError(message: String)

    fun onLocationChange(loc: GpsLocation)
}
