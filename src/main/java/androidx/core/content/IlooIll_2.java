/*
 * Adapts a static check into a Predicate: test passes each object to IntentSanitizer.Builder.oLoX,
 * while the and, negate and or combinators hand this instance, plus any other predicate, to
 * helpers in androidx.core.util.o11_2.
 */
package androidx.core.content;

import androidx.core.util.Predicate;

public final class IlooIll_2 implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return androidx.core.util.o11_2.I11XI(this, predicate);
    }

    @Override
    public Predicate negate() {
        return androidx.core.util.o11_2.l1X(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return androidx.core.util.o11_2.LIo1IlL(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.oLoX(obj);
    }
}
