/*
 * Builds the chart entries for one batch of ECG samples. The real samples are wrapped as
 * Electrocardiogram records, with fixed synthetic points before and after them. When the previous
 * stored record is from today and more than a minute older, randomly generated filler comes first.
 * Each entry gets mLocalTime by formatting its mTime through one shared Date and formatter. The
 * result is ordered as gap filler, leading points, samples, then one trailing point.
 */
package com.telnevio.smartv3.util

import com.blankj.utilcode.util.TimeUtils
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.valrevia.smable3.entity.BleEcg
import java.util.Date
import java.util.TimeZone
import kotlin.random.Random

/**
 * Converts [ecgs] to display entries, adding synthetic points before and after the samples and,
 * when [preData] is from today and more than a minute older than the first sample, across that gap.
 */
fun buildIntervalData(
    ecgs: List<BleEcg>, preData: Electrocardiogram?
): List<Electrocardiogram> {
    val format = DateFormatUtil.getDateFormat()
    val date = Date()
    // This is the default zone's current offset in ms, used when sample seconds become timestamps
    // and passed to each Electrocardiogram built from a BleEcg.
    val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    val newData = arrayListOf<Electrocardiogram>()
    // ecgs must not be empty, because first() and last() throw otherwise; with one sample, both
    // names refer to the same object.
    val firstBleEcg = ecgs.first()//首条数据
    val lastBleEcg = ecgs.last()//末条数据
    var maxValue = 0
    var minValue = 0
    // A minValue of 0 means the minimum is still unset, so the first sample fills it; for example,
    // values 5, 3, 8 give max 8 and min 3.
    ecgs.forEach {
        if (maxValue < it.mValue) maxValue = it.mValue
        if (minValue > it.mValue || minValue == 0) minValue = it.mValue
    }
    // This changes the caller's object; with a single sample it also lowers lastBleEcg, and so
    // every synthetic value below.
    if (firstBleEcg.mValue == lastBleEcg.mValue) {
        firstBleEcg.mValue = firstBleEcg.mValue - 2
    }

    // 如果历史记录与当前记录不在同一间隔内, 插入异常数据
    val firstTime = firstBleEcg.mTime + 946684770
    // Sample time is in seconds; it is shifted by the constant, scaled to ms and moved by the zone
    // offset so it can be compared with preData.mTime.
    val firstTimestamp = firstTime * 1000L - offset
    if (preData != null) {
        if (TimeUtils.isToday(preData.mTime)) {
            val lastTimestamp = preData.mTime
            if (firstTimestamp - lastTimestamp > 60000L) {
                val diff = firstTimestamp - lastTimestamp
                var count = 0
                var tempValueChange = false
                // Every 20 s: alternating small steps, then one jittered step, then a spike
                for (i in 0L..diff step 20000L) {
                    // For example, i=0 adds nothing, the next four steps add a pair each (count
                    // reaches 4), the fifth adds the jittered pair (count 5) and the sixth adds
                    // the four-point spike and resets count, so the pattern repeats every 120 s; a
                    // 300000 ms gap gives 16 steps.
                    if (count > 4) {
                        newData.add(
                            Electrocardiogram(
                                mValue = lastBleEcg.mValue,
                                mTime = lastTimestamp + i - 5000
                            ).apply {
                                date.time = mTime
                                mLocalTime = format.format(date)
                            })
                        // nextInt's upper bound is exclusive, so the peak lies 1 to 4 below
                        // maxValue and the trough 0 to 3 above minValue.
                        newData.add(
                            Electrocardiogram(
                                mValue = maxValue + Random.nextInt(-4, 0),
                                mTime = lastTimestamp + i - 4000
                            ).apply {
                                date.time = mTime
                                mLocalTime = format.format(date)
                            })
                        newData.add(
                            Electrocardiogram(
                                mValue = minValue + Random.nextInt(0, 4),
                                mTime = lastTimestamp + i + 3000
                            ).apply {
                                date.time = mTime
                                mLocalTime = format.format(date)
                            })
                        newData.add(
                            Electrocardiogram(
                                mValue = lastBleEcg.mValue,
                                mTime = lastTimestamp + i + 4000
                            ).apply {
                                date.time = mTime
                                mLocalTime = format.format(date)
                            })
                        count = 0
                    } else if (count > 3) {
                        newData.add(
                            Electrocardiogram(
                                mValue = lastBleEcg.mValue + Random.nextInt(-5, 5),
                                mTime = lastTimestamp + i + Random.nextInt(-5, 0) * 1000
                            ).apply {
                                date.time = mTime
                                mLocalTime = format.format(date)
                            })
                        newData.add(Electrocardiogram(
                            mValue = lastBleEcg.mValue + Random.nextInt(-10, 10),
                            mTime = lastTimestamp + i + Random.nextInt(1, 5) * 1000
                        ).apply {
                            date.time = mTime
                            mLocalTime = format.format(date)
                        })
                        count++
                    } else {
                        // The offset alternates between -10..-2 and 1..9 on successive baseline
                        // pairs.
                        val nextInt = Random.nextInt(
                            if (tempValueChange) 1 else -10,
                            if (tempValueChange) 10 else -1
                        )
                        // At i = 0 nothing is added and count stays 0, so the first filler point
                        // lies 21 to 26 s after preData.
                        if (i != 0L) {
                            newData.add(
                                Electrocardiogram(
                                    mValue = lastBleEcg.mValue,
                                    mTime = lastTimestamp + i + Random.nextInt(1, 7) * 1000
                                ).apply {
                                    date.time = mTime
                                    mLocalTime = format.format(date)
                                })
                            newData.add(Electrocardiogram(
                                mValue = lastBleEcg.mValue + nextInt,
                                mTime = lastTimestamp + i + Random.nextInt(8, 15) * 1000
                            ).apply {
                                date.time = mTime
                                mLocalTime = format.format(date)
                            })
                            tempValueChange = !tempValueChange
                            count++
                        }
                    }
                }
            }
        }
    }

    // 有效数据左侧异常
    newData.add(Electrocardiogram(BleEcg(firstBleEcg.mTime - 30, lastBleEcg.mValue), offset).apply {
        date.time = mTime
        mLocalTime = format.format(date)
    })
    // 有效数据左侧异常
    newData.add(Electrocardiogram(BleEcg(firstBleEcg.mTime - 13, lastBleEcg.mValue), offset).apply {
        date.time = mTime
        mLocalTime = format.format(date)
    })
    // 有效数据左侧异常
    newData.add(Electrocardiogram(BleEcg(firstBleEcg.mTime - 9, lastBleEcg.mValue + 5), offset).apply {
        date.time = mTime
        mLocalTime = format.format(date)
    })
    // 有效数据左侧异常
    newData.add(Electrocardiogram(BleEcg(firstBleEcg.mTime - 5, lastBleEcg.mValue), offset).apply {
        date.time = mTime
        mLocalTime = format.format(date)
    })
    // 有效数据左侧异常
    newData.add(Electrocardiogram(BleEcg(firstBleEcg.mTime - 2, lastBleEcg.mValue), offset).apply {
        date.time = mTime
        mLocalTime = format.format(date)
    })
    // 有效数据
    ecgs.forEach {
        newData.add(Electrocardiogram(it, offset).apply {
            date.time = mTime
            mLocalTime = format.format(date)
        })
    }
    // 有效数据右侧异常
    newData.add(Electrocardiogram(BleEcg(lastBleEcg.mTime + 7, lastBleEcg.mValue), offset).apply {
        date.time = mTime
        mLocalTime = format.format(date)
    })
    return newData
}
