/*
 * Room DAO for BloodGlucose: latest row, unsynced rows, a time range newest first, replacing
 * insert and update by key.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telnevio.smartv3.db.entity.BloodGlucose

@Dao
interface BloodGlucoseDao {
    @Query("SELECT * FROM BloodGlucose WHERE mTime > 0 ORDER BY mTime DESC LIMIT 1")
    fun getLastData(): List<BloodGlucose>

    /**
     * At most the 150 oldest rows with mIsSync 0 and positive mTime; of 400 such rows, one call
     * returns 150.
     */
    @Query("SELECT * FROM BloodGlucose WHERE  mIsSync = 0 AND mTime > 0 ORDER BY mTime ASC LIMIT 150")
    fun getListASC(): List<BloodGlucose>

    @Query("SELECT * FROM BloodGlucose WHERE mTime >= ? AND mTime < ? ORDER BY mTime DESC")
    fun getListDesc(start: Long, end: Long): List<BloodGlucose>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<BloodGlucose>): LongArray

    @Update
    fun update(lists: List<BloodGlucose>): Int
}
