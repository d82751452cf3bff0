/*
 * Mutable holder of an integer time and a content string, shaped like BleLogText.
 */
package com.valrevia.smable3.entity

data class BleRealtimeLog(
    var mTime: Int = 0,
    var mContent: String = ""
)
