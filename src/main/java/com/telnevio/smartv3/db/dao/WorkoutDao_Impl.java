/*
 * Implements WorkoutDao against the held RoomDatabase with one insertion adapter, built in the
 * constructor, that writes all sixteen Workout columns; insert runs it for a whole list in a
 * single transaction.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Workout;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class WorkoutDao_Impl implements WorkoutDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;

  public WorkoutDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an mId of 0 as NULL so SQLite gives the row a new key; a nonzero mId
        // overwrites the row with that key.
        return "INSERT OR REPLACE INTO `Workout` (`mId`,`mTime`,`mLocalTime`,`mStart`,`mEnd`,`mMode`,`mDuration`,`mStep`,`mCalorie`,`mDistance`,`mAvgBpm`,`mMaxBpm`,`mBleName`,`mFirmwareFlag`,`mPrototype`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Workout entity) {
        // Indexes 1 to 16 follow createQuery's column list, with the name, firmware flag and
        // prototype strings at 13 to 15; reordering one side alone writes values into the wrong
        // columns.
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMStart());
        stmt.bindLong(5, entity.getMEnd());
        stmt.bindLong(6, entity.getMMode());
        stmt.bindLong(7, entity.getMDuration());
        stmt.bindLong(8, entity.getMStep());
        stmt.bindLong(9, entity.getMCalorie());
        stmt.bindLong(10, entity.getMDistance());
        stmt.bindLong(11, entity.getMAvgBpm());
        stmt.bindLong(12, entity.getMMaxBpm());
        stmt.bindString(13, entity.getMBleName());
        stmt.bindString(14, entity.getMFirmwareFlag());
        stmt.bindString(15, entity.getMPrototype());
        stmt.bindLong(16, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Workout> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of each workout in list order; if one insert throws, the missing
      // setTransactionSuccessful makes endTransaction roll back every row of the batch.
      final long[] _result = __insertionAdapterOfWorkout.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
