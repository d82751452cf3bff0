package com.telnevio.smartv3.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Written in the manner of BloodGlucoseDao_Impl; SportDataDao declares no query.
 */
public final class SportDataDao_Impl implements SportDataDao {
  private final RoomDatabase __db;

  public SportDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }
}
