/*
 * Implements HeartRateDao on a RoomDatabase with blocking calls. insert sends a whole list through
 * one shared INSERT OR REPLACE adapter in a single transaction and returns the row ids.
 * getLastHeartRate and getHeartRates each run a pooled query, look up columns by name and map the
 * rows into HeartRate objects. The first gives one row or null; the second gives a list in
 * ascending mTime. The methods share only the database handle, and the calls can come in any
 * order.
 */
package com.telnevio.smartv3.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.HeartRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class HeartRateDao_Impl implements HeartRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeartRate> __insertionAdapterOfHeartRate;

  public HeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRate = new EntityInsertionAdapter<HeartRate>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif sends an mId of 0 as NULL. A row that clashes on a unique key is deleted and then
        // replaced.
        return "INSERT OR REPLACE INTO `HeartRate` (`mId`,`mTime`,`mLocalTime`,`mBpm`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final HeartRate entity) {
        // Binding indexes match the column list above, with mId first and mIsSync fifth.
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMBpm());
        stmt.bindLong(5, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<HeartRate> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one id per input element, in input order; an empty list yields an empty array.
      final long[] _result = __insertionAdapterOfHeartRate.insertAndReturnIdsArray(list);
      // Reached only when every element was written; otherwise endTransaction rolls the batch
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public HeartRate getLastHeartRate() {
    // If several rows share the greatest mTime, the query does not fix which of them comes back.
    final String _sql = "SELECT * FROM HeartRate ORDER BY mTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "mBpm");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      final HeartRate _result;
      // No first row means the table is empty, so the result is null.
      if (_cursor.moveToFirst()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMBpm;
        _tmpMBpm = _cursor.getInt(_cursorIndexOfMBpm);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result = new HeartRate(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMBpm,_tmpMIsSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HeartRate> getHeartRates(final long start, final long end) {
    final String _sql = "SELECT * FROM HeartRate WHERE mTime >= ? AND mTime <= ? ORDER BY mTime ASC";
    // The second argument reserves two bind slots, for start and end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, start);
    // Both bounds are inclusive. With start 500 and end 500, only rows whose mTime is exactly 500
    // come back. With start greater than end, the list is empty.
    _statement.bindLong(2, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "mBpm");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      // getCount sizes the list up front. The cursor begins before the first row, so moveToNext
      // visits each row once, in ascending mTime.
      final List<HeartRate> _result = new ArrayList<HeartRate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMBpm;
        _tmpMBpm = _cursor.getInt(_cursorIndexOfMBpm);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result.add(new HeartRate(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMBpm,_tmpMIsSync));
      }
      return _result;
    } finally {
      // These releases happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
