/*
 * Implements HrvDao's only operation. insert pushes each Hrv in the list through one reusable
 * INSERT OR REPLACE adapter inside a single transaction and returns the row ids in list order.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Hrv;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class HrvDao_Impl implements HrvDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Hrv> __insertionAdapterOfHrv;

  public HrvDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHrv = new EntityInsertionAdapter<Hrv>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif sends an mId of 0 as NULL, so the column gets NULL rather than 0. REPLACE removes
        // any existing row that clashes on a unique key first.
        return "INSERT OR REPLACE INTO `Hrv` (`mId`,`mTime`,`mLocalTime`,`mAvgValue`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Hrv entity) {
        // Indexes 1 to 5 follow the column order named in the statement.
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMAvgValue());
        stmt.bindLong(5, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Hrv> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfHrv.insertAndReturnIdsArray(list);
      // If any element throws, this line is skipped and endTransaction rolls back the whole list.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
