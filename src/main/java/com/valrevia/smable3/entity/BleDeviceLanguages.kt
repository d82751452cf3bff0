/*
 * Mutable holder of one integer code and a read-only integer list.
 */
package com.valrevia.smable3.entity

data class BleDeviceLanguages(
    var mCode: Int = 0,
    var mList: List<Int> = listOf()
)
