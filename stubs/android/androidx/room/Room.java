// Stand-in for androidx.room:room-runtime (AAR, not served): the builder that opens a database
// class through its generated-style "<Name>_Impl" subclass.
package androidx.room;

import android.content.Context;

public final class Room {
  private Room() {
  }

  public static <T extends RoomDatabase> Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
    return new Builder<>(context, klass, name);
  }

  public static <T extends RoomDatabase> Builder<T> inMemoryDatabaseBuilder(Context context, Class<T> klass) {
    return new Builder<>(context, klass, null);
  }

  public static final class Builder<T extends RoomDatabase> {
    private final Context mContext;
    private final Class<T> mClass;
    private final String mName;

    Builder(Context context, Class<T> klass, String name) {
      mContext = context;
      mClass = klass;
      mName = name;
    }

    /** Queries run on the calling thread anyway; kept for the callers' builder chains. */
    public Builder<T> allowMainThreadQueries() {
      return this;
    }

    /** A changed schema version drops and recreates the tables (the only migration here). */
    public Builder<T> fallbackToDestructiveMigration() {
      return this;
    }

    @SuppressWarnings("unchecked")
    public T build() {
      try {
        Class<?> impl = Class.forName(mClass.getName() + "_Impl", true, mClass.getClassLoader());
        T db = (T) impl.getDeclaredConstructor().newInstance();
        db.init(mContext, mName);
        return db;
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("cannot create " + mClass.getName() + "_Impl", e);
      }
    }
  }
}
