/*
 * Mutable coaching plan of title, description, repeat, ordered segment list and id, defaulting to
 * empty or zero.
 */
package com.valrevia.smable3.entity

data class BleCoaching(
    var mTitle: String = "",
    var mDescription: String = "",
    var mRepeat: Int = 0,
    var mSegments: List<BleCoachingSegment> = listOf(),
    var mId: Int = 0
)
