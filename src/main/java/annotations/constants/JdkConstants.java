/*
 * Groups empty marker annotation types inside a holder class that cannot be instantiated.
 */
package annotations.constants;

@Deprecated
public final class JdkConstants {
    /**
     * The constructor is public, yet any call throws AssertionError, so the class serves only as a
     * namespace for the nested annotations.
     */
    public JdkConstants() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }

    /**
     * None of the nested annotations declare elements or a retention policy, so they default to
     * class-file retention.
     */
    public @interface NonNull2 {}

    public @interface Nullable2 {}

    public @interface CallSuper {}

    public @interface CheckResult {}

    public @interface Keep {}

    public @interface RestrictTo {}

    public @interface VisibleForTesting {}

    public @interface Size2 {}

    public @interface ColorInt {}

    public @interface Dimension2 {}

    public @interface IntDef {}

    public @interface StringDef {}

    public @interface FloatRange {}

    public @interface RequiresPermission {}

    public @interface ScanRecord {}

    public @interface ScanCallbackType {}

    public @interface Transformer {}
}
