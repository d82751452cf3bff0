/*
 * Mutable holder of an integer index and a read-only integer list.
 */
package com.valrevia.smable3.entity

data class BleWatchFaceIndex(
    var mIndex: Int = 0,
    var mList: List<Int> = listOf()
)
