/*
 * Maps each BLE match record to a MatchRecord entity offset by baseTime. It inserts all of them in
 * one DAO call and then posts a match_record_change event.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.db.entity.MatchRecord
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.entity.BleMatchRecord
import java.text.SimpleDateFormat
import java.util.Date

class SaveMatchRecordTask(
    private val records: List<BleMatchRecord>,
    private val baseTime: Long,
    private val date: Date,
    private val format: SimpleDateFormat
) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val matchRecords = records.map { record ->
            MatchRecord(record, baseTime).apply {
                /**
                 * The local time comes from the record's start time mStart, formatted through the
                 * caller's Date, which this overwrites for each record.
                 */
                date.time = this.mStart
                mLocalTime = format.format(date)
            }
        }
        BleInitializer.mMatchRecordDao.insert(matchRecords)
        EventBusUtils.postEvent("match_record_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
