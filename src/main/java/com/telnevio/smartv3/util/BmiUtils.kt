package com.telnevio.smartv3.util

/**
 * Body-mass index of [weight] kilograms at [height] centimetres, to one decimal; 0 when the height is unknown.
 */
fun calculateBmi(weight: Float, height: Float): Float {
    if (height <= 0f) return 0f
    val metres = height / 100f
    return Math.round(weight / (metres * metres) * 10f) / 10f
}
