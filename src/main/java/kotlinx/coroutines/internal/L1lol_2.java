/*
 * I11XI invokes the action in an endless loop and ends only when the action throws.
 */
package kotlinx.coroutines.internal;

import functions.Action;
import kotlin.lXXoIl;

public final class L1lol_2 {
    public static final int I11XI = -2147483648;

    public static final Void I11XI(Action<lXXoIl> action) {
        while (true) {
            action.invoke();
        }
    }
}
