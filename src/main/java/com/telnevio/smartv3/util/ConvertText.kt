package com.telnevio.smartv3.util

/**
 * A notification's text (a CharSequence, possibly styled) as the plain string sent on.
 */
fun CharSequence.convertText(): String = toString()
