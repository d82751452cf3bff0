package com.telnevio.smartv3.location

/**
 * One fix of the phone's GPS: degrees, metres above sea level, and the signal level (0 none .. 3 strong)
 * judged from the fix's accuracy.
 */
data class GpsLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val signalLevel: Int
)
