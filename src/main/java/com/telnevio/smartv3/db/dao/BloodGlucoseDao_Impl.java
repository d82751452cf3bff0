/*
 * Implements the BloodGlucose data access methods on top of a Room database. Two statement
 * adapters, built once in the constructor, turn entities into SQL for insert and update. Each of
 * the three read methods runs a fixed SELECT, maps every cursor row into a new BloodGlucose in
 * column order, then closes the cursor and releases the statement. Writes run inside a transaction
 * that is committed only if the adapter call returns normally.
 */
package com.telnevio.smartv3.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.BloodGlucose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BloodGlucoseDao_Impl implements BloodGlucoseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BloodGlucose> __insertionAdapterOfBloodGlucose;

  private final EntityDeletionOrUpdateAdapter<BloodGlucose> __updateAdapterOfBloodGlucose;

  public BloodGlucoseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodGlucose = new EntityInsertionAdapter<BloodGlucose>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an mId of 0 into NULL, so a new entity with id 0 is not stored with the
        // literal key 0. OR REPLACE means that an entity whose mId matches an existing row, for
        // example 7, overwrites that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `BloodGlucose` (`mId`,`mTime`,`mLocalTime`,`mValue`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BloodGlucose entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        // mLocalTime is the only nullable column, so it needs an explicit bindNull. The other
        // fields are primitives and are bound directly.
        if (entity.getMLocalTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getMLocalTime());
        }
        stmt.bindLong(4, entity.getMValue());
        stmt.bindLong(5, entity.getMIsSync());
      }
    };
    this.__updateAdapterOfBloodGlucose = new EntityDeletionOrUpdateAdapter<BloodGlucose>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The first five placeholders
        // set the values, and the sixth selects the row by its current mId.
        return "UPDATE OR ABORT `BloodGlucose` SET `mId` = ?,`mTime` = ?,`mLocalTime` = ?,`mValue` = ?,`mIsSync` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final BloodGlucose entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        if (entity.getMLocalTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getMLocalTime());
        }
        stmt.bindLong(4, entity.getMValue());
        stmt.bindLong(5, entity.getMIsSync());
        // The WHERE key is bound from the same mId that was set in the first placeholder, so an
        // update never moves a row to a different id.
        stmt.bindLong(6, entity.getMId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<BloodGlucose> getLastData() {
    // Returns a list holding at most one entity: the row with the largest positive mTime. Rows
    // with mTime of 0 or less are ignored, and the list is empty when no row qualifies.
    final String _sql = "SELECT * FROM BloodGlucose WHERE mTime > 0 ORDER BY mTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      // The list capacity is taken from the cursor's row count, so the list does not have to grow
      // while rows are added.
      final List<BloodGlucose> _result = new ArrayList<BloodGlucose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        // A null check is made before getString so that a NULL stored in the database comes back
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfMLocalTime)) {
          _tmpMLocalTime = null;
        } else {
          _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        }
        final int _tmpMValue;
        _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result.add(new BloodGlucose(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync));
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement happens in finally, so both are done
      // even when a column lookup throws because a column is missing.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BloodGlucose> getListASC() {
    // Selects unsynced rows (mIsSync = 0) with a positive mTime, oldest first, and returns no more
    // than 150 of them per call.
    final String _sql = "SELECT * FROM BloodGlucose WHERE  mIsSync = 0 AND mTime > 0 ORDER BY mTime ASC LIMIT 150";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      final List<BloodGlucose> _result = new ArrayList<BloodGlucose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        if (_cursor.isNull(_cursorIndexOfMLocalTime)) {
          _tmpMLocalTime = null;
        } else {
          _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        }
        final int _tmpMValue;
        _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result.add(new BloodGlucose(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BloodGlucose> getListDesc(final long start, final long end) {
    // The time range is half-open. For example, with start=100 and end=200, a row at 100 is
    // included and a row at 200 is left out. The newest rows come first.
    final String _sql = "SELECT * FROM BloodGlucose WHERE mTime >= ? AND mTime < ? ORDER BY mTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final int _cursorIndexOfMIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync");
      final List<BloodGlucose> _result = new ArrayList<BloodGlucose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        if (_cursor.isNull(_cursorIndexOfMLocalTime)) {
          _tmpMLocalTime = null;
        } else {
          _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        }
        final int _tmpMValue;
        _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
        final int _tmpMIsSync;
        _tmpMIsSync = _cursor.getInt(_cursorIndexOfMIsSync);
        _result.add(new BloodGlucose(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMValue,_tmpMIsSync));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insert(final List<BloodGlucose> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is written in the one transaction. The returned ids follow the
      // order of the list.
      final long[] _result = __insertionAdapterOfBloodGlucose.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<BloodGlucose> lists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned total counts the rows that were actually changed. An entity whose mId matches
      // no row adds 0 to the total.
      final int _total = __updateAdapterOfBloodGlucose.handleMultiple(lists);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // If the adapter throws, setTransactionSuccessful is never reached, so ending the
      // transaction rolls back the whole batch.
      __db.endTransaction();
    }
  }
}
