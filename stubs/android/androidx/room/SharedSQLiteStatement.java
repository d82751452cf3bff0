// Stand-in for androidx.room:room-runtime (AAR, not served): one compiled statement per adapter,
// reused while the database is open.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
  protected final RoomDatabase mDatabase;
  private SupportSQLiteStatement mStmt;

  public SharedSQLiteStatement(RoomDatabase database) {
    mDatabase = database;
  }

  protected abstract String createQuery();

  public SupportSQLiteStatement acquire() {
    mDatabase.assertNotSuspendingTransaction();
    if (mStmt == null) {
      mStmt = mDatabase.compileStatement(createQuery());
    }
    return mStmt;
  }

  public void release(SupportSQLiteStatement statement) {
    statement.clearBindings();
  }
}
