/*
 * Room DAO with one batch insert for AlipayBindInfo rows, replacing any row whose mId already
 * exists.
 */
package com.telnevio.smartv3.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.telnevio.smartv3.db.entity.AlipayBindInfo

@Dao
interface AlipayBindInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<AlipayBindInfo>): LongArray
}
