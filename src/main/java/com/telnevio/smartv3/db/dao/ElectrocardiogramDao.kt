/*
 * Declares the Room operations for electrocardiogram rows: upsert a list, and read the row with
 * the greatest mTime.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telnevio.smartv3.db.entity.Electrocardiogram

@Dao
interface ElectrocardiogramDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Electrocardiogram>): LongArray

    /**
     * The query sits on the property's getter, so each read of this property runs it again.
     */
    @get:Query("SELECT * FROM Electrocardiogram ORDER BY mTime DESC LIMIT 1")
    val lastElectrocardiogram: Electrocardiogram?
}
