package kotlinx.coroutines.internal;

import annotations.CanBeNull;
import annotations.NeverNull;

public final class I1Lool1o_2 {
    /**
     * Read once at class load, so later changes in processor count are not reflected.
     */
    public static final int I11XI = Runtime.getRuntime().availableProcessors();

    @CanBeNull
    public static final String l1X(@NeverNull String property) {
        String newBuffer = null;
        // A denied property read returns null instead of throwing.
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
