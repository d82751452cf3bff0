/*
 * Room DAO for Activity rows: batch insert that replaces on key conflict, and rows with mTime in
 * [start, end), oldest first.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.Activity

@Dao
interface ActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Activity>): LongArray

    @Query("SELECT * FROM Activity WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC")
    fun getListASC(start: Long, end: Long): MutableList<Activity>
}
