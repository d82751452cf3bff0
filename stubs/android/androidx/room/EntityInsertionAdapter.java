// Stand-in for androidx.room:room-runtime (AAR, not served): binds an entity to the INSERT
// statement of its DAO and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

/**
 * Unlike Room's own class, this stub lacks overloads such as insert(T) and insert(T[]); only these
 * three methods exist.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
  public EntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  protected abstract void bind(SupportSQLiteStatement statement, T entity);

  public final long insertAndReturnId(T entity) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      return stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }

  public final long[] insertAndReturnIdsArray(Collection<? extends T> entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      final long[] result = new long[entities.size()];
      int index = 0;
      for (T entity : entities) {
        bind(stmt, entity);
        result[index++] = stmt.executeInsert();
      }
      return result;
    } finally {
      release(stmt);
    }
  }

  public final void insert(Iterable<? extends T> entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      for (T entity : entities) {
        bind(stmt, entity);
        stmt.executeInsert();
      }
    } finally {
      release(stmt);
    }
  }
}
