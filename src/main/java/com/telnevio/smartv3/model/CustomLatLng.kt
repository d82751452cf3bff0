package com.telnevio.smartv3.model

/** A point of a sport track, with the time it was recorded. */
data class CustomLatLng(val latitude: Double = 0.0, val longitude: Double = 0.0, val time: Long = 0)
