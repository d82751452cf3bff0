// Stand-in for androidx.room:room-runtime (AAR, not served): binds an entity to the UPDATE or
// DELETE statement of its DAO and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
  public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  protected abstract void bind(SupportSQLiteStatement statement, T entity);

  public final int handle(T entity) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      return stmt.executeUpdateDelete();
    } finally {
      release(stmt);
    }
  }

  public final int handleMultiple(Iterable<? extends T> entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      int total = 0;
      for (T entity : entities) {
        bind(stmt, entity);
        total += stmt.executeUpdateDelete();
      }
      return total;
    } finally {
      release(stmt);
    }
  }
}
