package com.telnevio.smartv3.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Sleep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class SleepDao_Impl implements SleepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sleep> __insertionAdapterOfSleep;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSleeps;

  public SleepDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleep = new EntityInsertionAdapter<Sleep>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Sleep` (`mId`,`mTime`,`mLocalTime`,`mMode`,`mSoft`,`mStrong`,`mBleLocalTime`,`mAlgorithmType`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Sleep entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMMode());
        stmt.bindLong(5, entity.getMSoft());
        stmt.bindLong(6, entity.getMStrong());
        stmt.bindLong(7, entity.getMBleLocalTime());
        stmt.bindLong(8, entity.getMAlgorithmType());
        stmt.bindLong(9, entity.getMIsSync());
      }
    };
    this.__preparedStmtOfDeleteSleeps = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Sleep WHERE mBleLocalTime >= ? AND mBleLocalTime <= ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Sleep> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfSleep.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSleeps(final int start, final int end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSleeps.acquire();
    _stmt.bindLong(1, start);
    _stmt.bindLong(2, end);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSleeps.release(_stmt);
    }
  }

  @Override
  public List<Sleep> getListDesc(final long start, final long end) {
    final String _sql = "SELECT * FROM Sleep WHERE mTime >= ? AND mTime < ? ORDER BY mTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mMode");
      final int _cursorIndexOfMSoft = CursorUtil.getColumnIndexOrThrow(_cursor, "mSoft");
      final int _cursorIndexOfMStrong = CursorUtil.getColumnIndexOrThrow(_cursor, "mStrong");
      final int _cursorIndexOfMBleLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mBleLocalTime");
      final int _cursorIndexOfMAlgorithmType = CursorUtil.getColumnIndexOrThrow(_cursor, "mAlgorithmType");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMMode;
        _tmpMMode = _cursor.getInt(_cursorIndexOfMMode);
        final int _tmpMSoft;
        _tmpMSoft = _cursor.getInt(_cursorIndexOfMSoft);
        final int _tmpMStrong;
        _tmpMStrong = _cursor.getInt(_cursorIndexOfMStrong);
        final int _tmpMBleLocalTime;
        _tmpMBleLocalTime = _cursor.getInt(_cursorIndexOfMBleLocalTime);
        final int _tmpMAlgorithmType;
        _tmpMAlgorithmType = _cursor.getInt(_cursorIndexOfMAlgorithmType);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result.add(new Sleep(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMMode,_tmpMSoft,_tmpMStrong,_tmpMBleLocalTime,_tmpMAlgorithmType,_tmpMIsSync));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
