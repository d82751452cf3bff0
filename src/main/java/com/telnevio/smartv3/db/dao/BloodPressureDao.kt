/*
 * Room DAO for BloodPressure: replacing batch insert, and the row with the greatest mTime, or null
 * when the table is empty.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.BloodPressure

@Dao
interface BloodPressureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<BloodPressure>): LongArray

    @Query("SELECT * FROM BloodPressure ORDER BY mTime DESC LIMIT 1")
    fun getLastBloodPressure(): BloodPressure?
}
