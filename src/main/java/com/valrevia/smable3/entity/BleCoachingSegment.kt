/*
 * Mutable coaching step made of a name and five integer settings, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleCoachingSegment(
    var mCompletionCondition: Int = 0,
    var mName: String = "",
    var mActivity: Int = 0,
    var mStage: Int = 0,
    var mCompletionValue: Int = 0,
    var mHrZone: Int = 0
)
