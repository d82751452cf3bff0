/*
 * Implements TemperatureDao against the held RoomDatabase: the constructor builds one insertion
 * adapter that insert runs over a whole list inside a transaction, and getLastTemperature maps the
 * row with the latest mTime back into a Temperature. Both paths use the same five columns, so a
 * column change must reach the SQL, the bind order and the row mapping together.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.Temperature;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class TemperatureDao_Impl implements TemperatureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Temperature> __insertionAdapterOfTemperature;

  public TemperatureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperature = new EntityInsertionAdapter<Temperature>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so a new entity gets a fresh key from SQLite,
        // while a nonzero mId replaces the stored row with that key.
        return "INSERT OR REPLACE INTO `Temperature` (`mId`,`mTime`,`mLocalTime`,`mTemperature`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Temperature entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMTemperature());
        stmt.bindLong(5, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<Temperature> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per list element in list order; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      final long[] _result = __insertionAdapterOfTemperature.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Temperature getLastTemperature() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Temperature ORDER BY mTime DESC LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no rows moveToFirst fails and null is returned; otherwise the single row with the
      // largest mTime is mapped.
      if (!_cursor.moveToFirst()) return null;
      return new Temperature(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mId")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "mTime")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mLocalTime")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mTemperature")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mIsSync")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
