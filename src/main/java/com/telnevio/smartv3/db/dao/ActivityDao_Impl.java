/*
 * Implements ActivityDao over a RoomDatabase: the constructor builds one insertion adapter that
 * turns an Activity into an INSERT OR REPLACE statement, insert runs a whole list through it in a
 * single transaction, and getListASC binds the time range, walks the cursor and rebuilds each
 * Activity column by column.
 */
package com.telnevio.smartv3.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class ActivityDao_Impl implements ActivityDao {
  private final RoomDatabase __db;

  /**
   * Holds the SQL and the binding of Activity fields to its nine parameters; reused by every
   * insert call.
   */
  private final EntityInsertionAdapter<Activity> __insertionAdapterOfActivity;

  public ActivityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivity = new EntityInsertionAdapter<Activity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL so SQLite assigns the next id; a nonzero mId is
        // kept, and if that row exists REPLACE deletes it and writes the new one. Example: mId 0
        // gets a fresh id, mId 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `Activity` (`mId`,`mTime`,`mLocalTime`,`mMode`,`mState`,`mStep`,`mCalorie`,`mDistance`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Activity entity) {
        // Parameter indexes are 1-based and follow the column list in createQuery.
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMMode());
        stmt.bindLong(5, entity.getMState());
        stmt.bindLong(6, entity.getMStep());
        stmt.bindLong(7, entity.getMCalorie());
        stmt.bindLong(8, entity.getMDistance());
        stmt.bindLong(9, entity.getMIsSync());
      }
    };
  }

  /**
   * No type converters are needed, since every column is INTEGER or TEXT.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Activity> list) {
    // Room's check against a blocking call made from a coroutine whose suspending transaction runs
    // on another thread.
    __db.assertNotSuspendingTransaction();
    // The list commits as a whole: if any row throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back. Ids come back one per element, in list order.
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfActivity.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Activity> getListASC(final long start, final long end) {
    final String _sql = "SELECT * FROM Activity WHERE mTime >= ? AND mTime < ? ORDER BY mTime ASC";
    // Borrows a pooled statement sized for two bind arguments; release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Half-open range: start 1000 and end 2000 take rows at 1000 through 1999, so adjacent ranges
    // never share a row.
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mMode");
      final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
      final int _cursorIndexOfMStep = CursorUtil.getColumnIndexOrThrow(_cursor, "mStep");
      final int _cursorIndexOfMCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "mCalorie");
      final int _cursorIndexOfMDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "mDistance");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      // Sized to the row count; no matching rows give an empty list, not null.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMMode;
        _tmpMMode = _cursor.getInt(_cursorIndexOfMMode);
        final int _tmpMState;
        _tmpMState = _cursor.getInt(_cursorIndexOfMState);
        final int _tmpMStep;
        _tmpMStep = _cursor.getInt(_cursorIndexOfMStep);
        final int _tmpMCalorie;
        _tmpMCalorie = _cursor.getInt(_cursorIndexOfMCalorie);
        final int _tmpMDistance;
        _tmpMDistance = _cursor.getInt(_cursorIndexOfMDistance);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result.add(new Activity(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMMode,_tmpMState,_tmpMStep,_tmpMCalorie,_tmpMDistance,_tmpMIsSync));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
