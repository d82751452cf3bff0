/*
 * Wraps the list of BleAppInfo entries that onReadAppInfoList delivers as one object. The list is
 * empty by default.
 */
package com.valrevia.smable3.entity

data class BleAppInfoList(
    var mList: List<BleAppInfo> = listOf()
)
