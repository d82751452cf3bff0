/*
 * A mode and state pair passed to onUpdateAppSportState. Both default to zero.
 */
package com.valrevia.smable3.entity

data class BleAppSportState(
    var mMode: Int = 0,
    var mState: Int = 0
)
