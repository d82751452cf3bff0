// Stand-in for androidx.room:room-runtime (AAR, not served): a query string with its bound
// arguments, bound onto the platform SQLiteQuery when the cursor is made.
package androidx.room;

import android.database.sqlite.SQLiteProgram;

public final class RoomSQLiteQuery {
  private final String mSql;
  private final Object[] mArgs;

  private RoomSQLiteQuery(String sql, int argCount) {
    mSql = sql;
    mArgs = new Object[argCount];
  }

  public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
    return new RoomSQLiteQuery(sql, argumentCount);
  }

  public String getSql() {
    return mSql;
  }

  public int getArgCount() {
    return mArgs.length;
  }

  public void bindNull(int index) {
    mArgs[index - 1] = null;
  }

  public void bindLong(int index, long value) {
    mArgs[index - 1] = value;
  }

  public void bindDouble(int index, double value) {
    mArgs[index - 1] = value;
  }

  public void bindString(int index, String value) {
    mArgs[index - 1] = value;
  }

  public void bindBlob(int index, byte[] value) {
    mArgs[index - 1] = value;
  }

  void bindTo(SQLiteProgram program) {
    for (int i = 0; i < mArgs.length; i++) {
      Object arg = mArgs[i];
      if (arg == null) {
        program.bindNull(i + 1);
      } else if (arg instanceof Long) {
        program.bindLong(i + 1, (Long) arg);
      } else if (arg instanceof Double) {
        program.bindDouble(i + 1, (Double) arg);
      } else if (arg instanceof byte[]) {
        program.bindBlob(i + 1, (byte[]) arg);
      } else {
        program.bindString(i + 1, (String) arg);
      }
    }
  }

  /**
   * Does nothing in this stub, and acquire always makes a new query; Room's release returns the
   * query to a shared pool that acquire reuses.
   */
  public void release() {
  }
}
