package com.telnevio.smartv3.ui.sport

/**
 * Steps to calories and distance: a stride of 0.415 of the height (0.7 m when the height is unknown), and
 * walking costs about 1.036 kcal per kg per km.
 */
object StepCalculator {

    fun stepsToDistance(height: Float, step: Int): Int {
        val stride = if (height > 0f) height * 0.415f / 100f else 0.7f
        return (step * stride).toInt()
    }

    fun stepsToCalorie(gender: Int, weight: Float, step: Int): Int {
        val stride = if (gender == 0) 0.75f else 0.65f
        val km = step * stride / 1000f
        return (weight * km * 1.036f).toInt()
    }
}
