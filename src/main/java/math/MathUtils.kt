package math

import kotlin.math.roundToInt as kotlinRoundToInt

/**
 * Small numeric helpers.
 */
object MathUtils {
    /** [value] rounded to the nearest whole number, halves away from zero. */
    fun roundToInt(value: Double): Int = value.kotlinRoundToInt()
}
