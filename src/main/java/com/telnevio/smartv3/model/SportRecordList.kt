package com.telnevio.smartv3.model

import com.telnevio.smartv3.db.MyDb

/**
 * One page of the sport records, newest first: [count] records from the [offset]-th on. Workouts synced from
 * the watch come as source 1.
 */
fun getSportRecordList(offset: Int, count: Int): List<SportRecordData> {
    val list = mutableListOf<SportRecordData>()
    MyDb.mDatabase.getOpenDatabase()
        .rawQuery("SELECT mId FROM Workout ORDER BY mStart DESC LIMIT ? OFFSET ?", arrayOf(count.toString(), offset.toString()))
        .use { cursor ->
            while (cursor.moveToNext()) list.add(SportRecordData(1, cursor.getInt(0)))
        }
    return list
}
