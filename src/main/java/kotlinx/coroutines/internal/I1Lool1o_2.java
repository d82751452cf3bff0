/*
 * Reads the processor count once, at class load, into I11XI, which I11XI() returns. l1X reads a
 * system property and returns null when it is unset or a SecurityException denies access.
 */
package kotlinx.coroutines.internal;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

public final class I1Lool1o_2 {
    public static final int I11XI = Runtime.getRuntime().availableProcessors();

    @Nullable
    public static final String l1X(@NotNull String property) {
        String newBuffer = null;
        try {
            return System.getProperty(property);
        } catch (SecurityException e) {
            return newBuffer;
        }
    }

    public static final int I11XI() {
        return I11XI;
    }
}
