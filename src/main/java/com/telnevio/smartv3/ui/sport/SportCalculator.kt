/*
 * Stateless helpers that turn recorded Location points, distances in metres and durations into
 * sport figures. Distance comes from Baidu's DistanceUtil, and the other functions are plain
 * arithmetic on distances and durations. A zero duration returns 0 instead of dividing.
 */
package com.telnevio.smartv3.ui.sport

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telnevio.smartv3.db.entity.Location

/**
 * 运动计算工具。
 */
object SportCalculator {
    /**
     * 计算距离（米），负值按 0 处理。
     */
    fun calcDistance(start: Location, end: Location): Int {
        // Float coordinates are widened to Double for LatLng, and the result is truncated to whole
        // metres.
        val distance = DistanceUtil.getDistance(
            LatLng(start.mLatitude.toDouble(), start.mLongitude.toDouble()),
            LatLng(end.mLatitude.toDouble(), end.mLongitude.toDouble()),
        ).toInt()
        return if (distance < 0) 0 else distance
    }

    /**
     * 计算速度（km/h）。
     */
    fun calcSpeed(distance: Int, duration: Int): Float {
        // Duration is in seconds to yield km/h, e.g. 5000 m over 1800 s gives 5 / 0.5 = 10.
        return if (duration == 0) 0f else distance / 1000f / (duration / 3600f)
    }

    /**
     * 计算速度（km/h），取整。
     */
    fun calcSpeedKmh(distance: Int, duration: Int): Int {
        return if (duration == 0) 0 else (distance / 1000f / (duration / 3600f)).toInt()
    }

    /**
     * 计算卡路里。
     * 卡路里 = factor * distance * 0.8 / 1000
     */
    fun calcCalorie(factor: Float, distance: Int): Int {
        if (distance < 0 || factor < 0) return 0
        // For example, factor 60 and 5000 m give 60 * 5000 * 0.8 / 1000 = 240.
        return ((factor * distance * 0.8) / 1000).toInt()
    }

    /**
     * 根据运动类型计算卡路里。
     * 卡路里 = (类型为 1 时 55，否则 46) * factor * distance / 10 / 10000
     */
    fun calcCalorieByType(sportType: Int, factor: Float, distance: Int): Int {
        if (distance < 0 || factor < 0) return 0
        val value = if (sportType == 1) 55 else 46
        // For example, type 1, factor 60 and 5000 m give 55 * 60 * 5000 / 10 / 10000 = 165.
        return ((value * factor * distance / 10) / 10000).toInt()
    }

    /**
     * 根据时间计算卡路里。
     */
    fun calcCalorieByDuration(factor: Float, duration: Int): Int {
        return (48 * factor * duration / 10000f).toInt()
    }

    /**
     * 计算 distance / duration * 60。
     */
    fun calcPace(distance: Int, duration: Int): Int {
        // For example, 1000 and 300 give 200.
        return if (duration == 0) 0 else (distance / duration.toFloat() * 60f).toInt()
    }

    /**
     * 计算 distance / duration * 1000。
     */
    fun calcRate(distance: Int, duration: Int): Int {
        return if (duration == 0) 0 else (distance / duration.toFloat() * 1000f).toInt()
    }

    /**
     * 将时间戳向下取整到分钟（毫秒）。
     */
    fun floorToMinute(time: Long): Long {
        val minute = 60000L
        // Integer division drops the sub-minute remainder, e.g. 125000 becomes 120000.
        return time / minute * minute
    }
}
