/*
 * Room DAO for BloodOxygen: replacing batch insert, and the row with the greatest mTime, or null
 * for an empty table.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.BloodOxygen

@Dao
interface BloodOxygenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<BloodOxygen>): LongArray

    @Query("SELECT * FROM BloodOxygen ORDER BY mTime DESC LIMIT 1")
    fun getLastBloodOxygen(): BloodOxygen?
}
