package com.valrevia.smable3

/** What a frame does with its key; mBleKeyFlag is the byte written after the key. */
enum class BleKeyFlag(val mBleKeyFlag: Int) {
    UPDATE(0x01), READ(0x10), CREATE(0x11), DELETE(0x12), RESET(0x13);

    companion object {
        @JvmStatic
        fun of(flag: Int): BleKeyFlag? = values().firstOrNull { it.mBleKeyFlag == flag }
    }
}
