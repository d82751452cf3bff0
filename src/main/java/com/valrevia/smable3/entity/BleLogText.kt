/*
 * Mutable holder of an integer time and a text content string.
 */
package com.valrevia.smable3.entity

data class BleLogText(
    var mTime: Int = 0,
    var mContent: String = ""
)
