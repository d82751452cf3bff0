/*
 * Both methods ignore their argument and always throw UnsupportedOperationException.
 */
package util;

public final class PrivateApi {

    public static final void rejectCall(Object o) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void rejectInvocation(Object o) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
