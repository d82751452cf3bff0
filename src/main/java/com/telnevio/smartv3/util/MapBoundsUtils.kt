/*
 * Derives a map center and a bounds box from a list of points, both built from the southwest and
 * northeast corners that LatLngCorners.getCorners returns for that list.
 */
package com.telnevio.smartv3.util

import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.telnevio.smartv3.model.CustomLatLng

object MapBoundsUtils {

    @JvmStatic
    fun getCenter(points: List<CustomLatLng>): LatLng {

        val (southwest, northeast) = LatLngCorners.getCorners(points)


        // Midpoint of the two corners: southwest 10 and northeast 20 give 10 + (20 - 10) / 2 = 15.
        // Longitude below is computed the same way.
        val centerLat = southwest.latitude + (northeast.latitude - southwest.latitude) / 2
        val centerLng = southwest.longitude + (northeast.longitude - southwest.longitude) / 2


        LogUtils.d("$centerLat $centerLng")

        return LatLng(centerLat, centerLng)
    }

    /**
     * Both corners are included, so the builder always has points when build() is called.
     */
    @JvmStatic
    fun getBounds(points: List<CustomLatLng>): LatLngBounds {
        // 使用 LatLngCorners 獲取邊界的兩個角
        val (southwest, northeast) = LatLngCorners.getCorners(points)

        // 使用 LatLngBounds.Builder 創建邊界
        val bounds = LatLngBounds.Builder()
            .include(LatLng(northeast.latitude, northeast.longitude)) // 包含東北角
            .include(LatLng(southwest.latitude, southwest.longitude)) // 包含西南角
            .build()

        return bounds
    }
}
