package com.valrevia.smable3.entity

data class BleAppOp(
    /** The app's place in the watch's app list. */
    var mType: Int = 0,
    /** [OP_ADD] or [OP_REMOVE]. */
    var mOp: Int = 0
) {
    companion object {
        const val OP_REMOVE = 0
        const val OP_ADD = 1
    }
}
