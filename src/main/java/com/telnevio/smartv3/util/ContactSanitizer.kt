package com.telnevio.smartv3.util

/**
 * A contact's number as the watch dials it: digits and the dial signs + * # only (spaces, dashes and
 * brackets dropped).
 */
fun sanitizePhone(phone: String): String = phone.filter { it.isDigit() || it == '+' || it == '*' || it == '#' }

/**
 * A contact's name as the watch shows it: trimmed, without control characters and without
 * characters outside the basic plane (emoji), which the watch's font lacks.
 */
fun sanitizeName(name: String): String {
    val out = StringBuilder()
    var i = 0
    while (i < name.length) {
        val cp = name.codePointAt(i)
        if (cp <= 0xFFFF && !Character.isISOControl(cp) && Character.getType(cp) != Character.SURROGATE.toInt()) {
            out.appendCodePoint(cp)
        }
        i += Character.charCount(cp)
    }
    return out.toString().trim()
}
