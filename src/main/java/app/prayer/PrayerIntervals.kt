/*
 * Computes two instants between the time from loXLo1X1 and a next-day time. The next-day time
 * comes from taking lllloIlXX, moving it one calendar day forward in local time, passing that date
 * to LXIIl1X, and reading Lo from the result. The halfway and two-thirds points of that span are
 * then passed through DateTimeUtil.rounded.
 */
package app.prayer

import com.batoulapps.adhan2.PrayerTimes
import datetime.DateComponents
import datetime.DateTimeUtil
import time.DateTimeUnit
import time.Instant

class PrayerIntervals(prayerTimes: PrayerTimes) {
    val halfwayTime: Instant
    val twoThirdsTime: Instant

    init {
        val fajrTime = prayerTimes.lllloIlXX()
        val fajr = DateTimeUtil.toLocalDateTime(fajrTime)
        val tomorrow = DateTimeUtil.addToDateTime(fajr, 1, DateTimeUnit.DAY)
        val tomorrowFajrTime = prayerTimes.LXIIl1X(dateComponents = DateComponents.from(tomorrow))
        // The span is counted in whole seconds, so leftover milliseconds are dropped. For example,
        // a 36000 s span gives a halfway offset of 18000 s and a two-thirds offset of 24000 s.
        val betweenSeconds = (tomorrowFajrTime.Lo().toEpochMilliseconds() - prayerTimes.loXLo1X1().toEpochMilliseconds()) / 1000
        halfwayTime = DateTimeUtil.toInstant(
            DateTimeUtil.rounded(DateTimeUtil.addToInstant(
                prayerTimes.loXLo1X1(),
                (betweenSeconds / 2.0).toInt(),
                DateTimeUnit.SECOND
            ))
        )
        twoThirdsTime = DateTimeUtil.toInstant(
            DateTimeUtil.rounded(DateTimeUtil.addToInstant(
                prayerTimes.loXLo1X1(),
                (betweenSeconds * (2.0 / 3.0)).toInt(),
                DateTimeUnit.SECOND
            ))
        )
    }
}
