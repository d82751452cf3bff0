package com.valrevia.smable3.entity

data class BleSleep(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mSoft: Int = 0,
    var mStrong: Int = 0,
    var mLocalTime: Int = 0
) {
    companion object {
        /** Splits sleep records into runs whose neighbours lie at most 2 h apart, one run per night. */
        @JvmStatic
        fun getSleepAllDaySegments(sleeps: List<BleSleep>): List<List<BleSleep>> {
            val segments = mutableListOf<MutableList<BleSleep>>()
            for (sleep in sleeps.sortedBy { it.mTime }) {
                val last = segments.lastOrNull()
                if (last == null || sleep.mTime - last.last().mTime > 2 * 3600) {
                    segments.add(mutableListOf(sleep))
                } else {
                    last.add(sleep)
                }
            }
            return segments
        }
    }
}
