/*
 * Holds status, error code, total and completed counts as integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleStreamProgress(
    var mStatus: Int = 0,
    var mErrorCode: Int = 0,
    var mTotal: Int = 0,
    var mCompleted: Int = 0
)
