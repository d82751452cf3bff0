/*
 * Interface marked @LXLlLo with three abstract methods. l1X returns a non-null oI1XLXL_2 for a
 * list of BelmeTec_2 and declares reflection exceptions.
 */
package kotlinx.coroutines.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import annotations.CanBeNull;
import annotations.NeverNull;
import kotlinx.coroutines.LXLlLo;
import kotlinx.coroutines.oI1XLXL_2;

@LXLlLo
public interface BelmeTec_2 {

    final class I11XI_2 {

        /**
         * Ignores $this and always returns null.
         */
        @CanBeNull
        public static String I11XI(@NeverNull BelmeTec_2 $this) {
            return null;
        }
    }

    @NeverNull
    oI1XLXL_2 l1X(@NeverNull List<? extends BelmeTec_2> list) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    @CanBeNull
    String I11XI();

    int LIo1IlL();
}
