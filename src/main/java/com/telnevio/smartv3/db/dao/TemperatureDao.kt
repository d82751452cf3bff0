/*
 * Room access to Temperature rows: a batch insert that overwrites rows sharing an mId, and a
 * lookup of the reading with the latest mTime.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.Temperature

@Dao
interface TemperatureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Temperature>): LongArray

    @Query("SELECT * FROM Temperature ORDER BY mTime DESC LIMIT 1")
    fun getLastTemperature(): Temperature?
}
