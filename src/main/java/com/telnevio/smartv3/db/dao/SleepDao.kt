package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.Sleep

@Dao
interface SleepDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Sleep>): LongArray

    @Query("DELETE FROM Sleep WHERE mBleLocalTime >= ? AND mBleLocalTime <= ?")
    fun deleteSleeps(start: Int, end: Int): Int

    @Query("SELECT * FROM Sleep WHERE mTime >= ? AND mTime < ? ORDER BY mTime DESC")
    fun getListDesc(start: Long, end: Long): MutableList<Sleep>
}
