/*
 * Room access to Weight rows: a batch insert that replaces by mId, a batch update matched by mId
 * that returns how many rows changed, and a time-range read that leaves out rows flagged
 * mIsDelete.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.telnevio.smartv3.db.entity.Weight

@Dao
interface WeightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Weight>): LongArray

    @Update
    fun update(lists: List<Weight>): Int

    /** The records not deleted between [start] and [end], oldest first. */
    @Query("SELECT * FROM Weight WHERE mIsDelete = 0 AND mTime >= ? AND mTime <= ? ORDER BY mTime ASC")
    fun getList(start: Long, end: Long): MutableList<Weight>
}
