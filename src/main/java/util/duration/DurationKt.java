/*
 * Gives coroutine helpers that take milliseconds a java.time Duration interface. Each method
 * converts the Duration with toMillisClamped and forwards the result along with its other
 * arguments. The clamping turns any positive duration into at least 1 ms, so a tiny timeout or
 * delay is never rounded down to zero. It also caps huge durations at Long.MAX_VALUE instead of
 * letting toMillis overflow.
 */
package util.duration;

import annotations.NotNullValue;
import annotations.NullableValue;

import functions.BinaryFunction;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.LXIIl1X_2;
import kotlinx.coroutines.lLXLlX;
import kotlinx.coroutines.llo1l;

public final class DurationKt {

    /**
     * Converts the duration to milliseconds: non-positive gives 0, anything up to one
     * millisecond gives 1 and values beyond the long range give Long.MAX_VALUE.
     */
    public static final long toMillisClamped(Duration duration) {
        if (duration.compareTo(Duration.ZERO) <= 0) return 0;
        // Compares against exactly one millisecond, so 1 ns, 500 µs and 1 ms each give 1.
        if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) return 1;
        // Long.MAX_VALUE milliseconds is 9223372036854775 seconds plus 807 ms, so anything at or
        // past that point is capped. Below it toMillis cannot overflow and truncates
        // sub-millisecond parts; for example 1.5 ms gives 1.
        return duration.getSeconds() >= 9223372036854775L &&
                (duration.getSeconds() != 9223372036854775L || duration.getNano() >= 807_000_000) ?
                Long.MAX_VALUE : duration.toMillis();
    }

    /**
     * $this$onTimeout is the receiver of a Kotlin extension function, passed explicitly as the
     * first argument when called from Java.
     */
    public static final <R> void onTimeout(@NotNullValue kotlinx.coroutines.selects.l1X_2<? super R> $this$onTimeout,
            @NotNullValue Duration duration,
            @NotNullValue Function1<? super Continuation<? super R>, ? extends Object> block) {
        long millisClamped = toMillisClamped(duration);
        kotlinx.coroutines.selects.I11XI_2.I11XI($this$onTimeout, millisClamped, block);
    }

    @NotNullValue
    @lLXLlX
    public static final <T> Flow<T> flowWithDuration(@NotNullValue Flow<? extends T> flow,
            @NotNullValue Duration duration) {
        return LXIIl1X_2.I1ol(flow, toMillisClamped(duration));
    }

    @NullableValue
    public static final Object delay(@NotNullValue Duration duration, @NotNullValue Continuation<? super Unit> $completion) {
        long millisClamped = toMillisClamped(duration);
        Object delay = DelayKt.l1X(millisClamped, $completion);
        // If the call suspended, the COROUTINE_SUSPENDED marker is handed back so the caller
        // suspends too. Otherwise Unit is returned and any other result is discarded.
        if (delay == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return delay;
        }
        return Unit.INSTANCE;
    }

    @NullableValue
    public static final <T> Object withTimeout(@NotNullValue Duration duration,
            @NotNullValue BinaryFunction<? super llo1l, ? super Continuation<? super T>, ? extends Object> block,
            @NotNullValue Continuation<? super T> $completion) {
        return TimeoutKt.LI1o1XX(toMillisClamped(duration), block, $completion);
    }

    @NotNullValue
    @lLXLlX
    public static final <T> Flow<T> flowWithPeriod(@NotNullValue Flow<? extends T> flow,
            @NotNullValue Duration duration) {
        return LXIIl1X_2.ooIL(flow, toMillisClamped(duration));
    }

    @NullableValue
    public static final <T> Object withTimeoutOrNull(@NotNullValue Duration duration,
            @NotNullValue BinaryFunction<? super llo1l, ? super Continuation<? super T>, ? extends Object> block,
            @NotNullValue Continuation<? super T> $completion) {
        long millisClamped = toMillisClamped(duration);
        return TimeoutKt.LIo1IlL(millisClamped, block, $completion);
    }

}
