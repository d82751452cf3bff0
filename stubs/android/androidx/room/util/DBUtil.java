// Stand-in for androidx.room:room-runtime (AAR, not served): runs a bound query on the database.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DBUtil {
  private DBUtil() {
  }

  public static Cursor query(RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
    return db.query(sqLiteQuery);
  }
}
