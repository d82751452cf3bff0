/*
 * Turns BLE match records into MatchRecord entities using currentZeroTime, inserts them in one DAO
 * call off the main thread, then posts "match_record_change". Exceptions are not caught here.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.MatchRecord
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.entity.BleMatchRecord2
import java.text.SimpleDateFormat
import java.util.Date

class MatchRecordSaveTask(
    private val matchRecordList: List<BleMatchRecord2>,
    private val currentZeroTime: Long,
    private val calendar: Date,
    private val mDateFormat: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        BleInitializer.matchRecordDao.insert(matchRecordList.mapTo(mutableListOf()) { matchRecord ->
            MatchRecord(matchRecord, currentZeroTime).also {
                // Local time comes from mStart, whereas the other save tasks use mTime. The shared
                // Date is reset for each record before it is formatted.
                calendar.time = it.mStart
                it.mLocalTime = mDateFormat.format(calendar)
            }
        })
        postEvent("match_record_change")
        return null
    }

    override fun onSuccess(result: Void?) {
    }
}
