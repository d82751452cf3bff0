/*
 * Mutable holder of one integer mode, which defaults to zero.
 */
package com.valrevia.smable3.entity

data class BleEarphoneSoundEffectsSettings(
    var mMode: Int = 0
)
