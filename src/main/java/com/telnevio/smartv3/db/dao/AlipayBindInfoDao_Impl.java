/*
 * Implements AlipayBindInfoDao: the constructor builds one insertion adapter, and insert writes a
 * whole list through it inside one transaction.
 */
package com.telnevio.smartv3.db.dao;


import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnevio.smartv3.db.entity.AlipayBindInfo;

import java.util.Collections;
import java.util.List;

/**
 * Written in the manner of BloodGlucoseDao_Impl: each method blocks on the calling thread and
 * releases its cursor or transaction before returning.
 */
public final class AlipayBindInfoDao_Impl implements AlipayBindInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlipayBindInfo> __insertionAdapterOfAlipayBindInfo;

  public AlipayBindInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlipayBindInfo = new EntityInsertionAdapter<AlipayBindInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An mId of 0 becomes NULL through nullif and gets a new auto-increment id; a nonzero
        // existing mId replaces that row.
        return "INSERT OR REPLACE INTO `AlipayBindInfo` (`mId`,`mTime`,`mLocalTime`,`mBleName`,`mFirmwareFlag`,`mFirmwareVersion`,`mMacAddress`,`mAppVersion`,`mIsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AlipayBindInfo entity) {
        stmt.bindLong(1, entity.getMId());
        stmt.bindLong(2, entity.getMTime());
        stmt.bindString(3, entity.getMLocalTime());
        // These five strings go to NOT NULL columns, so each needs a value.
        stmt.bindString(4, entity.getMBleName());
        stmt.bindString(5, entity.getMFirmwareFlag());
        stmt.bindString(6, entity.getMFirmwareVersion());
        stmt.bindString(7, entity.getMMacAddress());
        stmt.bindString(8, entity.getMAppVersion());
        stmt.bindLong(9, entity.getMIsSync());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insert(final List<AlipayBindInfo> list) {
    // Blocking call; Room rejects it from a coroutine whose suspending transaction is on another
    // thread.
    __db.assertNotSuspendingTransaction();
    // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole batch; otherwise the ids return one per element, in list order.
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAlipayBindInfo.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
