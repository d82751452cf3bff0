package com.telnevio.smartv3.util

/**
 * The date formats the watch knows, by the number BleKey.DATE_FORMAT carries ([type]).
 */
enum class DateTimeFormat(val type: Int) {
    yyyyMMdd(0),
    ddMMyyyy(1),
    MMddyyyy(2);

    companion object {
        /** The format of [type]; an unknown number gives yyyyMMdd. */
        @JvmStatic
        fun getDateFormat(type: Int): DateTimeFormat = entries.find { it.type == type } ?: yyyyMMdd
    }
}
