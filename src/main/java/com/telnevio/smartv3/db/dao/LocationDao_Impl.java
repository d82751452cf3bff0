/*
 * Implements LocationDao with two blocking calls on a shared RoomDatabase handle. insert writes a
 * list of Location points through one INSERT OR REPLACE adapter in a single transaction and
 * returns their row ids. getLocation binds a start and end time into a pooled query, finds the
 * eight columns by name once, and then builds one Location per row in ascending mTime order.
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

import com.telnevio.smartv3.db.entity.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The eight parameters follow this column order. nullif makes an mId of 0 arrive as NULL.
        return "INSERT OR REPLACE INTO `Location` (`mId`,`mTime`,`mLocalTime`,`mActivityMode`,`mAltitude`,`mLongitude`,`mLatitude`,`mSignal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Location entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMActivityMode());
        // Altitude is bound as an integer, while longitude and latitude are bound as doubles.
        stmt.bindLong(5, entity.getMAltitude());
        stmt.bindDouble(6, entity.getMLongitude());
        stmt.bindDouble(7, entity.getMLatitude());
        stmt.bindLong(8, entity.getMSignal());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Location> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back one per element, in list order. A failure on any element skips
      // setTransactionSuccessful, so the whole batch rolls back.
      final long[] _result = __insertionAdapterOfLocation.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Location> getLocation(final long start, final long end) {
    final String _sql = "SELECT * FROM Location WHERE mTime >= ? AND mTime <= ? ORDER BY mTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, start);
    // Both bounds are inclusive: start 100 and end 200 match an mTime of 100, 150 or 200, but not
    // 201.
    _statement.bindLong(2, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mTime");
      final int _cursorIndexOfMLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime");
      final int _cursorIndexOfMActivityMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mActivityMode");
      final int _cursorIndexOfMAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mAltitude");
      final int _cursorIndexOfMLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLongitude");
      final int _cursorIndexOfMLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLatitude");
      final int _cursorIndexOfMSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "mSignal");
      // The list is sized by getCount. moveToNext, starting before the first row, visits each row
      // once.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final String _tmpMLocalTime;
        _tmpMLocalTime = _cursor.getString(_cursorIndexOfMLocalTime);
        final int _tmpMActivityMode;
        _tmpMActivityMode = _cursor.getInt(_cursorIndexOfMActivityMode);
        final int _tmpMAltitude;
        _tmpMAltitude = _cursor.getInt(_cursorIndexOfMAltitude);
        final float _tmpMLongitude;
        // Longitude and latitude are read with getFloat. The values therefore reach the
        // constructor at float precision, though they were bound as doubles.
        _tmpMLongitude = _cursor.getFloat(_cursorIndexOfMLongitude);
        final float _tmpMLatitude;
        _tmpMLatitude = _cursor.getFloat(_cursorIndexOfMLatitude);
        final int _tmpMSignal;
        _tmpMSignal = _cursor.getInt(_cursorIndexOfMSignal);
        _result.add(new Location(_tmpMId,_tmpMTime,_tmpMLocalTime,_tmpMActivityMode,_tmpMAltitude,_tmpMLongitude,_tmpMLatitude,_tmpMSignal));
      }
      return _result;
    } finally {
      // These releases run even if a column lookup or a row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
