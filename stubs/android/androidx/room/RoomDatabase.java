// Stand-in for androidx.room:room-runtime (AAR, not served): the database base class that the
// DAO implementations run on. It hands on to android.database.sqlite (Robolectric runs real SQLite).
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {
  private SQLiteOpenHelper mOpenHelper;

  /** The schema version; a change drops and recreates the tables (destructive migration). */
  protected abstract int getVersion();

  /** Creates every table of the database. */
  protected abstract void createAllTables(SQLiteDatabase db);

  /** Drops every table of the database. */
  protected abstract void dropAllTables(SQLiteDatabase db);

  /** Opens the database file {@code name} (or an in-memory one when name is null). */
  void init(Context context, String name) {
    mOpenHelper = new SQLiteOpenHelper(context, name, null, getVersion()) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        createAllTables(db);
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAllTables(db);
        createAllTables(db);
      }

      @Override
      public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
      }
    };
  }

  public SQLiteDatabase getOpenDatabase() {
    return mOpenHelper.getWritableDatabase();
  }

  public void assertNotSuspendingTransaction() {
  }

  public void beginTransaction() {
    getOpenDatabase().beginTransaction();
  }

  public void setTransactionSuccessful() {
    getOpenDatabase().setTransactionSuccessful();
  }

  public void endTransaction() {
    getOpenDatabase().endTransaction();
  }

  public SupportSQLiteStatement compileStatement(String sql) {
    return new FrameworkStatement(getOpenDatabase().compileStatement(sql));
  }

  public Cursor query(RoomSQLiteQuery query) {
    return getOpenDatabase().rawQueryWithFactory(
        (db, masterQuery, editTable, sqlQuery) -> {
          query.bindTo(sqlQuery);
          return new android.database.sqlite.SQLiteCursor(masterQuery, editTable, sqlQuery);
        },
        query.getSql(), null, null);
  }

  public void close() {
    if (mOpenHelper != null) {
      mOpenHelper.close();
    }
  }

  /** A compiled statement over the platform's SQLiteStatement. */
  private static final class FrameworkStatement implements SupportSQLiteStatement {
    private final SQLiteStatement mDelegate;

    FrameworkStatement(SQLiteStatement delegate) {
      mDelegate = delegate;
    }

    @Override public void bindNull(int index) { mDelegate.bindNull(index); }
    @Override public void bindLong(int index, long value) { mDelegate.bindLong(index, value); }
    @Override public void bindDouble(int index, double value) { mDelegate.bindDouble(index, value); }
    @Override public void bindString(int index, String value) { mDelegate.bindString(index, value); }
    @Override public void bindBlob(int index, byte[] value) { mDelegate.bindBlob(index, value); }
    @Override public void clearBindings() { mDelegate.clearBindings(); }
    @Override public long executeInsert() { return mDelegate.executeInsert(); }
    @Override public int executeUpdateDelete() { return mDelegate.executeUpdateDelete(); }
  }
}
