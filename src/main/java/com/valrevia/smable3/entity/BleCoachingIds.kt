/*
 * Mutable holder of a count and a growable list of ids; each default instance gets its own list.
 */
package com.valrevia.smable3.entity

data class BleCoachingIds(
    var mCount: Int = 0,
    var mIds: MutableList<Int> = mutableListOf()
)
