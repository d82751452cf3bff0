/*
 * A time and value pair, read in batches through onReadAvgHeartRate.
 */
package com.valrevia.smable3.entity

data class BleAvgHeartRate(
    var mTime: Int = 0,
    var mValue: Int = 0
)
