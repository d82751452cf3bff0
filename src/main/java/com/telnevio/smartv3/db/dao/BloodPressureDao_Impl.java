/*
 * Implements BloodPressureDao over a RoomDatabase in the same shape as BloodOxygenDao_Impl, with
 * mSystolic and mDiastolic columns in place of a single value. insert writes a list through a
 * cached insertion adapter inside one transaction; getLastBloodPressure reads the newest row by
 * mTime and returns it, or null.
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

import com.telnevio.smartv3.db.entity.BloodPressure;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class BloodPressureDao_Impl implements BloodPressureDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused; it holds the INSERT OR REPLACE text and the
   * field-to-parameter binding.
   */
  private final EntityInsertionAdapter<BloodPressure> __insertionAdapterOfBloodPressure;

  public BloodPressureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodPressure = new EntityInsertionAdapter<BloodPressure>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Six parameters; nullif maps an mId of 0 to NULL so SQLite picks the id, one above the
        // largest ever used, e.g. 42 after 41.
        return "INSERT OR REPLACE INTO `BloodPressure` (`mId`,`mTime`,`mLocalTime`,`mSystolic`,`mDiastolic`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BloodPressure entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        // mSystolic and mDiastolic are bound as separate integers at indexes 4 and 5.
        stmt.bindLong(4, entity.getMSystolic());
        stmt.bindLong(5, entity.getMDiastolic());
        stmt.bindLong(6, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<BloodPressure> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of each element in list order; a failure skips
      // setTransactionSuccessful, so endTransaction rolls every row back.
      final long[] _result = __insertionAdapterOfBloodPressure.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public BloodPressure getLastBloodPressure() {
    final String _sql = "SELECT * FROM BloodPressure ORDER BY mTime DESC LIMIT 1";
    // No bind arguments are needed; the pooled statement goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once; an absent column throws
      // IllegalArgumentException.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMSystolic = CursorUtil.getColumnIndexOrThrow(_cursor, "mSystolic");
      final int _cursorIndexOfMDiastolic = CursorUtil.getColumnIndexOrThrow(_cursor, "mDiastolic");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      final BloodPressure _result;
      // LIMIT 1 leaves at most one row, so only moveToFirst is tried; an empty table gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMSystolic;
        _tmpMSystolic = _cursor.getInt(_cursorIndexOfMSystolic);
        final int _tmpMDiastolic;
        _tmpMDiastolic = _cursor.getInt(_cursorIndexOfMDiastolic);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result = new BloodPressure(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMSystolic,_tmpMDiastolic,_tmpMIsSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement also runs when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
