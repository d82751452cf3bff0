/*
 * Implements MatchRecordDao with two reusable statements on one RoomDatabase handle. insert binds
 * each MatchRecord, turns its period and list fields into JSON text through DbConverters, and
 * writes the whole list in one transaction. deleteRecordByStartTime binds a start value into a
 * shared DELETE statement, runs it in its own transaction, and hands the statement back
 * afterwards.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.DbConverters;
import com.telnevio.smartv3.db.entity.MatchRecord;
import com.telnevio.smartv3.db.entity.MatchLog;
import com.telnevio.smartv3.db.entity.MatchPeriod;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class MatchRecordDao_Impl implements MatchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MatchRecord> __insertionAdapterOfMatchRecord;

  /**
   * One prepared DELETE statement, reused across calls. Each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByStartTime;

  public MatchRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchRecord = new EntityInsertionAdapter<MatchRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MatchRecord` (`mId`,`mTime`,`mLocalTime`,`mStart`,`mType`,`mPeriod`,`mPeriodList`,`mLogList`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MatchRecord entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        stmt.bindLong(4, entity.getMStart());
        stmt.bindLong(5, entity.getMType());
        // The period is stored as JSON text. A null result from toJson is bound as SQL NULL
        // instead of being passed to bindString; the two list fields below follow the same rule.
        final String _tmpMPeriod = DbConverters.toJson(entity.getMPeriod());
        if (_tmpMPeriod == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpMPeriod);
        }
        final String _tmpMPeriodList = DbConverters.toJson(entity.getMPeriodList());
        if (_tmpMPeriodList == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpMPeriodList);
        }
        final String _tmpMLogList = DbConverters.toJson(entity.getMLogList());
        if (_tmpMLogList == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpMLogList);
        }
        // mIsSync is bound last, to match the ninth column in the statement.
        stmt.bindLong(9, entity.getMIsSync());
      }
    };
    this.__preparedStmtOfDeleteRecordByStartTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM MatchRecord WHERE mStart = ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<MatchRecord> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMatchRecord.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecordByStartTime(final long start) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByStartTime.acquire();
    _stmt.bindLong(1, start);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed. Two records with an mStart of
        // 1000 give 2, and no match gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Rolls back if the delete threw before setTransactionSuccessful was reached.
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the shared statement even when the transaction fails, so later
      // calls can acquire it again.
      __preparedStmtOfDeleteRecordByStartTime.release(_stmt);
    }
  }
}
