// Stand-in for androidx.sqlite (AAR, not served): the compiled-statement interface that Room's
// generated DAO code binds values to. Implemented over android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db;

public interface SupportSQLiteStatement {
  void bindNull(int index);

  void bindLong(int index, long value);

  void bindDouble(int index, double value);

  void bindString(int index, String value);

  void bindBlob(int index, byte[] value);

  void clearBindings();

  long executeInsert();

  int executeUpdateDelete();
}
