/*
 * Mutable holder of a single integer state, zero by default.
 */
package com.valrevia.smable3.entity

data class BleEarphoneState(
    var mState: Int = 0
)
