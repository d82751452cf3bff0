package com.telnevio.smartv3.db.dao

import androidx.room.Dao

/**
 * The sport screens hold this DAO; they run no query on it yet.
 */
@Dao
interface SportDataDao
