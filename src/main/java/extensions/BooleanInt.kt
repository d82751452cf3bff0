package extensions

/**
 * The watch keeps switches as numbers: 1 for on, 0 for off.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0

/**
 * Any number other than 0 is on.
 */
fun Int.toBoolean(): Boolean = this != 0
