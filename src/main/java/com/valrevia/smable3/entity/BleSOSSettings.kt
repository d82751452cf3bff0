/*
 * Mutable holder of an enabled flag and a phone number string.
 */
package com.valrevia.smable3.entity

data class BleSOSSettings(
    var mEnabled: Int = 0,
    var mPhone: String = ""
)
