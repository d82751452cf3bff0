/*
 * Throws jxl's AssertionFailed, with or without a message, when a condition is false; a true
 * condition returns with no effect.
 */
package units;

import jxl.common.AssertionFailed;

public final class Assertions {
    public static void check(boolean b) {
        if (!b) {
            throw new AssertionFailed();
        }
    }

    public static void checkWithMessage(boolean b, String message) {
        if (!b) {
            throw new AssertionFailed(message);
        }
    }
}
