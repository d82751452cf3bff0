package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Weight;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class WeightDao_Impl implements WeightDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Weight> __insertionAdapterOfWeight;

  private final EntityDeletionOrUpdateAdapter<Weight> __updateAdapterOfWeight;

  public WeightDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeight = new EntityInsertionAdapter<Weight>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Weight` (`mId`,`mTime`,`mLocalTime`,`mWeight`,`mBmi`,`mIsMeasure`,`mIsDelete`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Weight entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindDouble(4, entity.getMWeight());
        stmt.bindDouble(5, entity.getMBmi());
        stmt.bindLong(6, entity.getMIsMeasure());
        stmt.bindLong(7, entity.getMIsDelete());
        stmt.bindLong(8, entity.getMIsSync());
      }
    };
    this.__updateAdapterOfWeight = new EntityDeletionOrUpdateAdapter<Weight>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `Weight` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mWeight` = ?,`mBmi` = ?,`mIsMeasure` = ?,`mIsDelete` = ?,`mIsSync` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Weight entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindDouble(4, entity.getMWeight());
        stmt.bindDouble(5, entity.getMBmi());
        stmt.bindLong(6, entity.getMIsMeasure());
        stmt.bindLong(7, entity.getMIsDelete());
        stmt.bindLong(8, entity.getMIsSync());
        stmt.bindLong(9, entity.getMId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Weight> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfWeight.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<Weight> lists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfWeight.handleMultiple(lists);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
