/*
 * Defines a source of ChronoPoint values. The nested DefaultProvider answers each call with
 * whatever ChronoPoint.Factory.now() returns at that moment.
 */
package time.field;

import org.jetbrains.annotations.NotNull;

public interface ChronoProvider {
    @NotNull
    ChronoPoint getChronology();

    public static final class DefaultHolder {
        public static final DefaultHolder INSTANCE = new DefaultHolder();
    }

    /**
     * DEFAULT has type DefaultHolder, not ChronoProvider. Code that needs a working provider uses
     * DefaultProvider.INSTANCE.
     */
    @NotNull
    public static final DefaultHolder DEFAULT = DefaultHolder.INSTANCE;

    public final class DefaultProvider implements ChronoProvider {
        @NotNull
        public static final DefaultProvider INSTANCE = new DefaultProvider();

        @Override
        @NotNull
        public ChronoPoint getChronology() {
            return ChronoPoint.Factory.now();
        }
    }
}
