// Stand-in for androidx.room:room-runtime (AAR, not served): column lookup by name.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
  private CursorUtil() {
  }

  public static int getColumnIndexOrThrow(Cursor c, String name) {
    return c.getColumnIndexOrThrow(name);
  }
}
