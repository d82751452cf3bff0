package com.telnevio.smartv3.util

import androidx.annotation.StringRes
import com.telnevio.smartv3.R
import kotlin.math.roundToInt

private const val KM_PER_MILE = 1.609344f

/** Two decimals, as the sport figures are shown. */
private fun round2(value: Float): Float = (value * 100).roundToInt() / 100f

/** [metres] as kilometres (unit 0, metric) or miles (any other unit), to two decimals. */
fun distanceToFloat(metres: Int, unit: Int): Float {
    val km = metres / 1000f
    return round2(if (unit == 0) km else km / KM_PER_MILE)
}

/** The distance unit's name: km for unit 0 (metric), mi otherwise. */
@StringRes
fun getDistanceUnit(unit: Int): Int = if (unit == 0) R.string.match_unit_km else R.string.match_unit_mi

/** A speed in km/h, as km/h (unit 0, metric) or mi/h (any other unit), to two decimals. */
fun speedToFloat(speed: Int, unit: Int): Float =
    round2(if (unit == 0) speed.toFloat() else speed / KM_PER_MILE)
