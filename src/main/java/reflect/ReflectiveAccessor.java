/*
 * Wraps a target object and lazily fetches a name and two Method values by reflectively invoking
 * no-argument methods from ReflectionMethods on it, caching each result in a field. Failed
 * invocations yield null, and sentinel results (that exact sentinel string instance, or
 * Object.hashCode) are turned into null by the getters.
 */
package reflect;

import java.lang.reflect.Method;

public final class ReflectiveAccessor {
    public static final String NO_NAME_SENTINEL = "!!NO_NAME!!";
    public static final Method HASH_CODE_METHOD = findHashCodeMethod();

    public final Object target;
    public String cachedName;
    public Method cachedToStringMethod;
    public Method cachedOtherMethod;

    public ReflectiveAccessor(Object target) {
        this.target = target;
    }

    public final String getCachedName() {
        // A null result, including one from a failed call, leaves the field null, so the
        // invocation is repeated on the next call; the other two getters behave the same way.
        if (cachedName == null) {
            cachedName = (String) invokeSafely(target, ReflectionMethods.GET_NAME_METHOD);
        }
        // The sentinel instance stands for "no name"
        return cachedName == NO_NAME_SENTINEL ? null : cachedName;
    }

    public final Method getToStringMethod() {
        if (cachedToStringMethod == null) {
            cachedToStringMethod = (Method) invokeSafely(target, ReflectionMethods.TO_STRING_METHOD);
        }
        // Object.hashCode serves as the "no method" sentinel
        return cachedToStringMethod == HASH_CODE_METHOD ? null : cachedToStringMethod;
    }

    public final Method getOtherMethod() {
        if (cachedOtherMethod == null) {
            cachedOtherMethod = (Method) invokeSafely(target, ReflectionMethods.OTHER_METHOD);
        }
        return cachedOtherMethod == HASH_CODE_METHOD ? null : cachedOtherMethod;
    }

    /**
     * Any exception, including one thrown inside the invoked method, becomes a null return.
     */
    public static Object invokeSafely(Object receiver, Method method) {
        try {
            return method.invoke(receiver);
        } catch (Exception e) {
            return null;
        }
    }

    public static Method findHashCodeMethod() {
        try {
            return Object.class.getMethod("hashCode");
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
