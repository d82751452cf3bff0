/*
 * Index-addressed store backed by an AtomicReferenceArray held in a volatile field. Reads past the
 * end yield null; writes past the end copy the contents into a larger array and then publish it.
 */
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import ranges.RangeBounds;

public final class XLolo_2<T> {

    @NotNull
    private volatile AtomicReferenceArray<T> array;

    public XLolo_2(int initialLength) {
        AtomicReferenceArray<T> atomicReferenceArray = new AtomicReferenceArray<>(initialLength);
        this.array = atomicReferenceArray;
    }

    public final int I11XI() {
        return this.array.length();
    }

    @Nullable
    public final T l1X(int index) {
        // Reading the field once keeps the bound check and the get on the same array if a write
        // swaps it meanwhile. A negative index makes get throw IndexOutOfBoundsException.
        AtomicReferenceArray<T> array = this.array;
        if (index < array.length()) {
            return array.get(index);
        }
        return null;
    }

    public final void LIo1IlL(int index, @Nullable T value) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int it = atomicReferenceArray.length();
        if (index < it) {
            atomicReferenceArray.set(index, value);
            return;
        }
        AtomicReferenceArray<T> newArray = new AtomicReferenceArray<>(RangeBounds.atLeast(index + 1, it * 2));
        int i = 0;
        while (i < it) {
            newArray.set(i, atomicReferenceArray.get(i));
            i++;
        }
        newArray.set(index, value);
        // Entries are copied before the volatile field is replaced, so a reader sees either the
        // old array or a filled new one.
        this.array = newArray;
    }
}
