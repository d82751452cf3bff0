package app.prayer

import math.QiblaMath

/**
 * Used to calculate the Qibla direction.
 */
class QiblaCalculator(
    coordinates: Coordinates
) {
    /**
     * Computed once at construction, so the bearing never changes for this instance.
     */
    val qiblaBearing: Double = QiblaMath.qiblaDirection(coordinates)

    /**
     * MECCA is the fixed reference point for the bearing.
     */
    companion object Defaults {
        /**
         * Holy Ka'aba in Mecca, Saudi Arabia
         */
        val MECCA = Coordinates(
            latitude = 21.4225241,
            longitude = 39.8261818
        )
    }
}
