/*
 * Implements WorkoutIndexDao against the held RoomDatabase: the constructor builds one insertion
 * adapter for the six WorkoutIndex columns, and insert writes a single entity through it inside a
 * transaction.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.WorkoutIndex;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class WorkoutIndexDao_Impl implements WorkoutIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkoutIndex> __insertionAdapterOfWorkoutIndex;

  public WorkoutIndexDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkoutIndex = new EntityInsertionAdapter<WorkoutIndex>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL so SQLite assigns a new key; a nonzero mId
        // replaces the row with that key.
        return "INSERT OR REPLACE INTO `WorkoutIndex` (`mId`,`mTime`,`mLocalTime`,`mType`,`mMode`,`mState`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WorkoutIndex entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMType());
        stmt.bindLong(5, entity.getMMode());
        stmt.bindLong(6, entity.getMState());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final WorkoutIndex item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, the new key when mId was 0; a throw skips
      // setTransactionSuccessful so endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfWorkoutIndex.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
