/*
 * Mutable holder of an enabled flag and a password string.
 */
package com.valrevia.smable3.entity

data class BleSettingWatchPassword(
    var mEnabled: Int = 0,
    var mPassword: String = ""
)
