/*
 * Mutable holder of a version string and an integer language code.
 */
package com.valrevia.smable3.entity

data class BleLanguagePackVersion(
    var mVersion: String = "",
    var mLanguageCode: Int = 0
)
