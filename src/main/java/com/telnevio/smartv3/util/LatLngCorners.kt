package com.telnevio.smartv3.util

import com.google.android.gms.maps.model.LatLng
import com.telnevio.smartv3.model.CustomLatLng

object LatLngCorners {

    /**
     * The south-west and north-east corners of the box around [points] (smallest and largest
     * latitude and longitude). No points give (0, 0) for both.
     */
    @JvmStatic
    fun getCorners(points: List<CustomLatLng>): Pair<LatLng, LatLng> {
        if (points.isEmpty()) return Pair(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
        val southwest = LatLng(points.minOf { it.latitude }, points.minOf { it.longitude })
        val northeast = LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        return Pair(southwest, northeast)
    }
}
