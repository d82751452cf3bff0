/*
 * Wraps one read-only list of integer ids, empty by default.
 */
package com.valrevia.smable3.entity

data class BleWatchFaceId(
    var mIdList: List<Int> = listOf()
)
