/*
 * Holds an enabled flag plus a read-only list of integers, empty by default.
 */
package com.valrevia.smable3.entity

data class BleNotificationSettings2(
    var mEnabled: Int = 0,
    var mList: List<Int> = listOf()
)
