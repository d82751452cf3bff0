/*
 * Implements WeightDao against the held RoomDatabase with two statement adapters built once in the
 * constructor: an INSERT OR REPLACE for insert and an UPDATE keyed on mId for update. Both writes
 * run a whole list inside one transaction, and getList reads the same eight columns back into
 * Weight objects. A column change must be made in both adapters' SQL, their bind orders and the
 * row mapping.
 */
package com.telnevio.smartv3.db.dao;


import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Weight;

import java.util.ArrayList;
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
        // nullif(?, 0) stores an mId of 0 as NULL so SQLite assigns a new key; any other mId
        // replaces the row holding that key.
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
        // The WHERE clause uses the entity's own mId, bound again at index 9; an entity whose mId
        // has no stored row changes nothing and raises no error.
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
    // No converters are needed because every column binds as a long, double or string.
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
      // handleMultiple sums the rows changed by each entity, so a list of three where one mId is
      // absent returns 2; a failure leaves the transaction unmarked and endTransaction rolls it
      // back.
      final int _total = __updateAdapterOfWeight.handleMultiple(lists);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Weight> getList(final long start, final long end) {
    final String _sql = "SELECT * FROM Weight WHERE mIsDelete = 0 AND mTime >= ? AND mTime <= ? ORDER BY mTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both bounds are inclusive: start 1000 and end 2000 keep rows at mTime 1000 and 2000; a start
    // after end yields an empty list.
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count; the loop keeps the query's ascending mTime order.
      final List<Weight> _result = new ArrayList<Weight>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new Weight(
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mId")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "mTime")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime")),
            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "mWeight")),
            _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "mBmi")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mIsMeasure")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mIsDelete")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
