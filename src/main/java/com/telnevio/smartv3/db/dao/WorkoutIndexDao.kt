/*
 * Room access to WorkoutIndex rows: inserting one row, replacing any with its mId, returns the
 * rowid.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.telnevio.smartv3.db.entity.WorkoutIndex

@Dao
interface WorkoutIndexDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: WorkoutIndex): Long
}
