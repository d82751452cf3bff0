package com.telnevio.smartv3.util

import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.telnevio.smartv3.model.CustomLatLng
import kotlin.math.ln
import kotlin.math.max
import com.baidu.mapapi.model.LatLng as BDLatLng
import com.baidu.mapapi.model.LatLngBounds as BDLatLngBounds

/** The centre of the track's box, for the Google map. */
fun getGoogleCenterPoint(points: List<CustomLatLng>): LatLng = MapBoundsUtils.getCenter(points)

/** The centre of the track's box, for the Baidu map. */
fun getBaiDuCenterPointLatLng(points: List<CustomLatLng>): BDLatLng {
    val center = MapBoundsUtils.getCenter(points)
    return BDLatLng(center.latitude, center.longitude)
}

/** Moves the Baidu map to the track's centre. */
fun getBaiDuCenterPoint(points: List<CustomLatLng>): MapStatusUpdate =
    MapStatusUpdateFactory.newLatLng(getBaiDuCenterPointLatLng(points))

/** The box around the track, for the Baidu map. */
fun getBaiDuBounds(points: List<CustomLatLng>): BDLatLngBounds {
    val (southwest, northeast) = LatLngCorners.getCorners(points)
    return BDLatLngBounds.Builder()
        .include(BDLatLng(northeast.latitude, northeast.longitude))
        .include(BDLatLng(southwest.latitude, southwest.longitude))
        .build()
}

/**
 * The zoom level at which the track's box fills about one screen: each level halves the degrees
 * shown, from 360 at level 0. Kept between 3 and 19 (a single point gives 19).
 */
fun getZoom(points: List<CustomLatLng>): Float {
    val (southwest, northeast) = LatLngCorners.getCorners(points)
    val span = max(northeast.latitude - southwest.latitude, northeast.longitude - southwest.longitude)
    if (span <= 0.0) return 19f
    return (ln(360.0 / span) / ln(2.0)).toFloat().coerceIn(3f, 19f)
}
