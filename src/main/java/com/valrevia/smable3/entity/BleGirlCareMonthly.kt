/*
 * Mutable holder of a year, a month and a read-only list of day integers.
 */
package com.valrevia.smable3.entity

data class BleGirlCareMonthly(
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDays: List<Int> = listOf()
)
