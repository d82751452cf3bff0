package com.telnevio.smartv3.model

import com.baidu.mapapi.utils.CoordinateConverter
import com.telnevio.smartv3.db.entity.Location
import com.baidu.mapapi.model.LatLng as BDLatLng

/** Turns the stored GPS fixes into track points for the maps. */
object LocationData {

    /**
     * The fixes as track points, in order, with their times. Fixes at (0, 0) (no position) are
     * dropped. For the Baidu map ([isInChinaMainland]) each point goes through its coordinate
     * converter from GPS coordinates.
     */
    @JvmStatic
    fun getFinalLocationList(locations: List<Location>, isInChinaMainland: Boolean): ArrayList<CustomLatLng> {
        val list = ArrayList<CustomLatLng>()
        for (location in locations) {
            if (location.mLatitude == 0f && location.mLongitude == 0f) continue
            var latitude = location.mLatitude.toDouble()
            var longitude = location.mLongitude.toDouble()
            if (isInChinaMainland) {
                val converted = CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                    .coord(BDLatLng(latitude, longitude)).convert()
                latitude = converted.latitude
                longitude = converted.longitude
            }
            list.add(CustomLatLng(latitude, longitude, location.mTime))
        }
        return list
    }

    /**
     * Smooths the track: each inner point becomes the mean of itself and its two neighbours (its
     * time stays); the first and last points stay as they are.
     */
    @JvmStatic
    fun getSmoothLocationListAlgorithm(points: ArrayList<CustomLatLng>): ArrayList<CustomLatLng> {
        if (points.size < 3) return ArrayList(points)
        val list = ArrayList<CustomLatLng>(points.size)
        list.add(points.first())
        for (i in 1 until points.size - 1) {
            val (a, b, c) = Triple(points[i - 1], points[i], points[i + 1])
            list.add(CustomLatLng((a.latitude + b.latitude + c.latitude) / 3, (a.longitude + b.longitude + c.longitude) / 3, b.time))
        }
        list.add(points.last())
        return list
    }
}
