package com.telnevio.smartv3.util

/**
 * The span a details screen shows at a time.
 */
enum class TimePeriod {
    DAY, WEEK, MONTH
}
