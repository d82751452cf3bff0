/*
 * Declares the Room operations for location points: upsert a list, and read the points whose mTime
 * lies in an inclusive range, oldest first.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.Location

@Dao
interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Location>): LongArray

    @Query("SELECT * FROM Location WHERE mTime >= ? AND mTime <= ? ORDER BY mTime ASC")
    fun getLocation(start: Long, end: Long): MutableList<Location>
}
