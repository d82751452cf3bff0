/*
 * Holds a local flag, an integer time zone offset, a city name and an id, all zero or empty.
 */
package com.valrevia.smable3.entity

data class BleWorldClock(
    var isLocal: Int = 0,
    var mTimeZoneOffset: Int = 0,
    var mCityName: String = "",
    var mId: Int = 0
)
