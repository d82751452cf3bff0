package com.telnevio.smartv3.model

import com.telnevio.smartv3.db.DbConverters
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.MatchRecord

/**
 * One page of the sport records, newest first: [count] records from the [offset]-th on. Workouts synced from
 * the watch come as source 1, matches as [SportRecordData.SOURCE_MATCH].
 */
fun getSportRecordList(offset: Int, count: Int): List<SportRecordData> {
    val list = mutableListOf<SportRecordData>()
    MyDb.mDatabase.getOpenDatabase()
        .rawQuery(
            "SELECT 1, mId, mStart FROM Workout UNION ALL SELECT 3, mId, mStart FROM MatchRecord ORDER BY 3 DESC LIMIT ? OFFSET ?",
            arrayOf(count.toString(), offset.toString())
        )
        .use { cursor ->
            while (cursor.moveToNext()) {
                val source = cursor.getInt(0)
                val id = cursor.getInt(1)
                list.add(if (source == SportRecordData.SOURCE_MATCH) SportRecordData(source, mMatchId = id) else SportRecordData(source, id))
            }
        }
    return list
}

/** The match record with this id, or null. */
fun loadMatchRecord(id: Int): MatchRecord? =
    MyDb.mDatabase.getOpenDatabase().rawQuery(
        "SELECT mId, mTime, mLocalTime, mStart, mType, mPeriod, mPeriodList, mLogList, mIsSync FROM MatchRecord WHERE mId = ?",
        arrayOf(id.toString())
    ).use { c ->
        if (!c.moveToFirst()) null else MatchRecord(
            mId = c.getInt(0), mTime = c.getLong(1), mLocalTime = c.getString(2), mStart = c.getLong(3),
            mType = c.getInt(4), mPeriod = DbConverters.toMatchPeriod(c.getString(5)),
            mPeriodList = DbConverters.toMatchPeriodList(c.getString(6)),
            mLogList = DbConverters.toMatchLogList(c.getString(7)), mIsSync = c.getInt(8)
        )
    }
