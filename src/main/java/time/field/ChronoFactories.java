/*
 * Gathers static entry points that pass their arguments unchanged to ChronoConversions, except
 * extract, which calls ChronoFields instead. Each method returns the delegate's result directly,
 * with no checks or caching of its own. The @NotNull marks on every parameter and return state the
 * contract that callers and the delegates share.
 */
package time.field;

import org.jetbrains.annotations.NotNull;

public final class ChronoFactories {
    @NotNull
    public static final ChronoPoint compose(@NotNull ChronoSource parent, @NotNull TimeField field) {
        return ChronoConversions.compose(parent, field);
    }

    @NotNull
    public static final ChronoPoint extend(@NotNull ChronoBase base, @NotNull TimeField field) {
        return ChronoConversions.extend(base, field);
    }

    @NotNull
    public static final ChronoPoint apply(@NotNull ChronoBase chrono, @NotNull TimeAdjustment adjustment) {
        return ChronoConversions.apply(chrono, adjustment);
    }

    @NotNull
    public static final TimeAdjustment extract(@NotNull ChronoPoint chrono, @NotNull TimeField field) {
        return ChronoFields.extract(chrono, field);
    }

    @NotNull
    public static final ChronoBase derive(@NotNull ChronoPoint chrono, @NotNull TimeAdjustment field) {
        return ChronoConversions.derive(chrono, field);
    }

    @NotNull
    public static final TimeAdjustment resolve(@NotNull TimeField field, @NotNull ChronoPoint chrono) {
        return ChronoConversions.resolve(field, chrono);
    }

    @NotNull
    public static final ChronoBase adjust(@NotNull ChronoPoint chrono, @NotNull TimeField field) {
        return ChronoConversions.adjust(chrono, field);
    }
}
