/*
 * Implements PressureDao's single insert. It writes a whole list of Pressure rows through one
 * reusable INSERT OR REPLACE adapter inside a single transaction and returns one row id per
 * element.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Pressure;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class PressureDao_Impl implements PressureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Pressure> __insertionAdapterOfPressure;

  public PressureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPressure = new EntityInsertionAdapter<Pressure>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif stores NULL for an mId of 0. Any existing row that clashes on a unique key is
        // replaced.
        return "INSERT OR REPLACE INTO `Pressure` (`mId`,`mTime`,`mLocalTime`,`mValue`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Pressure entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMValue());
        stmt.bindLong(5, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Pressure> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list writes nothing and yields an empty array.
      final long[] _result = __insertionAdapterOfPressure.insertAndReturnIdsArray(list);
      // Skipped when any element fails, so endTransaction then rolls back every row of the batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
