/*
 * Declares the Room operations for match records: upsert a list, and delete every record whose
 * mStart equals a given value, returning how many were deleted.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.MatchRecord

@Dao
interface MatchRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<MatchRecord>): LongArray

    @Query("DELETE FROM MatchRecord WHERE mStart = ?")
    fun deleteRecordByStartTime(start: Long): Int
}
