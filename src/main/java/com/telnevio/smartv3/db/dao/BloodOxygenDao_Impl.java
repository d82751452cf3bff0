/*
 * Implements BloodOxygenDao over a RoomDatabase. The constructor builds one insertion adapter
 * reused by every insert call, which writes the list in a single transaction; getLastBloodOxygen
 * runs a query with no arguments and maps at most one cursor row back to a BloodOxygen.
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

import com.telnevio.smartv3.db.entity.BloodOxygen;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class BloodOxygenDao_Impl implements BloodOxygenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BloodOxygen> __insertionAdapterOfBloodOxygen;

  public BloodOxygenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodOxygen = new EntityInsertionAdapter<BloodOxygen>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) lets an entity with mId 0 get the next auto-increment id, while a nonzero
        // mId that already exists has its row replaced.
        return "INSERT OR REPLACE INTO `BloodOxygen` (`mId`,`mTime`,`mLocalTime`,`mValue`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BloodOxygen entity) {
        // Bind indexes 1 to 5 follow the column order of the statement above.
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
  public long[] insert(final List<BloodOxygen> list) {
    __db.assertNotSuspendingTransaction();
    // Single transaction: an exception before setTransactionSuccessful makes endTransaction roll
    // back the whole batch.
    __db.beginTransaction();
    try {
      // One row id per list element, in order; an empty list gives an empty array.
      final long[] _result = __insertionAdapterOfBloodOxygen.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public BloodOxygen getLastBloodOxygen() {
    final String _sql = "SELECT * FROM BloodOxygen ORDER BY mTime DESC LIMIT 1";
    // No bind arguments; the pooled statement is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent from the result.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      final BloodOxygen _result;
      // moveToFirst is false on an empty table, which yields null. When rows share the highest
      // mTime, which one comes first is left to SQLite.
      if (_cursor.moveToFirst()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMValue;
        _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result = new BloodOxygen(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
