package com.brinomex.baseble.data

/** The bytes as upper-case hex pairs separated by spaces, as the link's logs print them. */
val ByteArray.mHexString: String
    get() = joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) }
