package com.valrevia.smable3.entity

/** A week-day repeat mask: bit 0 is Monday ... bit 6 is Sunday. */
object BleRepeat {
    const val MONDAY = 1
    const val TUESDAY = 1 shl 1
    const val WEDNESDAY = 1 shl 2
    const val THURSDAY = 1 shl 3
    const val FRIDAY = 1 shl 4
    const val SATURDAY = 1 shl 5
    const val SUNDAY = 1 shl 6
    const val EVERYDAY = 0x7F

    /** Picked day indices (0 = Monday) become one mask. */
    @JvmStatic
    fun indicesToRepeat(indices: Collection<Int>): Int = indices.fold(0) { mask, index -> mask or (1 shl index) }
}
