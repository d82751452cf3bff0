package com.valrevia.smable3.entity

/**
 * One packet of the watch's voice recording: [mType] is [TYPE_START], [TYPE_DATA] (Opus frames in
 * [mData], numbered by [mIndex]) or [TYPE_END].
 */
data class BleRecordPacket(
    var mType: Int = 0,
    var mIndex: Int = 0,
    var mData: ByteArray = ByteArray(0)
) {
    companion object {
        const val TYPE_START = 0
        const val TYPE_DATA = 1
        const val TYPE_END = 2
    }
}
