package com.valrevia.smable3.entity

data class BleVoice(
    var mType: Int = 0,
    var mTime: Long = 0L,
    var mContent: String = "",
    var mApp: String = ""
) {
    companion object {
        /** Longest text, in characters, that one voice frame carries to the watch. */
        const val CONTENT_MAX_LENGTH = 200
    }
}
