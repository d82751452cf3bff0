/*
 * Declares the Room operations for heart-rate rows: upsert a list, read the newest row by mTime,
 * and read the rows in an mTime range.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.HeartRate

@Dao
interface HeartRateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<HeartRate>): LongArray

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM HeartRate ORDER BY mTime DESC LIMIT 1")
    fun getLastHeartRate(): HeartRate?

    @Query("SELECT * FROM HeartRate WHERE mTime >= ? AND mTime <= ? ORDER BY mTime ASC")
    fun getHeartRates(start: Long, end: Long): MutableList<HeartRate>
}
