package com.valrevia.smable3.entity

/** What the watch asks the phone's player to do; mCode is the byte it sends. */
enum class MusicCommand(val mCode: Int) {
    PLAY(0), PAUSE(1), NEXT(2), PRE(3), VOLUME_UP(4), VOLUME_DOWN(5), UNKNOWN(0xFF);

    companion object {
        @JvmStatic
        fun of(code: Int): MusicCommand = values().firstOrNull { it.mCode == code } ?: UNKNOWN
    }
}
