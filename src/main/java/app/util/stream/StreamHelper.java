/*
 * Wraps java.util.stream pipelines so that the app's Throwing predicates, functions and consumers
 * can be passed in, adapted through FunctionAdapters. It also collects elements into arrays of a
 * runtime component type. ChainedStream holds the current stream plus a consumed flag. filter
 * replaces the stream in place and returns the same wrapper, map returns a new wrapper, and
 * terminal methods check or set the flag before delegating. ArrayCollector gathers elements into
 * ArrayList containers and converts them to a typed array at the end.
 */
package app.util.stream;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Stream;

import app.functional.FunctionAdapters;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingPredicate;

public class StreamHelper {

    /**
     * Calls collection.stream() directly, so a null collection fails at once with a
     * NullPointerException.
     */
    public static <O> ChainedStream<O> fromCollection(Collection<O> collection) {
        return fromStream(collection.stream());
    }

    /**
     * Reduction operation that accumulates elements into specific type arrays.
     *
     * @param componentType The component type of the array that is the target.
     * @param <O>           The component type of the source elements.
     * @return A {@code Collector} that collects elements into a new array.
     */
    @SuppressWarnings("WeakerAccess")
    public static <O> Collector<O, ?, O[]> arrayCollector(Class<O> componentType) {
        return new ArrayCollector<>(componentType);
    }

    public static <O> ChainedStream<O> fromStream(Stream<O> stream) {
        return new ChainedStream<>(stream);
    }

    public static class ChainedStream<O> {

        /**
         * Current pipeline stage; filter overwrites it with the filtered stream.
         */
        public Stream<O> stream;

        /**
         * Set by markConsumed once a terminal method has run; later checks on this wrapper then
         * throw IllegalStateException.
         */
        public boolean consumed;

        public ChainedStream(Stream<O> stream) {
            this.stream = stream;
        }

        public boolean allMatch2(ThrowingPredicate<O, ?> predicate) {
            checkNotConsumed();
            return getStream().allMatch(FunctionAdapters.asPredicate(predicate));
        }

        public <A, R> R collect2(Supplier<R> supplier,
                                 BiConsumer<R, ? super O> accumulator,
                                 BiConsumer<R, R> combiner) {
            markConsumed();
            return getStream().collect(supplier, accumulator, combiner);
        }

        public O reduce2(O identity, BinaryOperator<O> accumulator) {
            markConsumed();
            return getStream().reduce(identity, accumulator);
        }

        public <A, R> R collectWith(Collector<? super O, A, R> collector) {
            markConsumed();
            return getStream().collect(collector);
        }

        public void checkNotConsumed() {
            if (consumed) {
                throw new IllegalStateException("This stream is already terminated.");
            }
        }

        public void forEach2(ThrowingConsumer<O, ?> consumer) {
            markConsumed();
            getStream().forEach(FunctionAdapters.asConsumer(consumer));
        }

        /**
         * Checks before setting, so a second terminal call throws here instead of reaching the
         * already-terminated stream.
         */
        public void markConsumed() {
            checkNotConsumed();
            consumed = true;
        }

        public boolean anyMatch2(ThrowingPredicate<O, ?> predicate) {
            checkNotConsumed();
            return getStream().anyMatch(FunctionAdapters.asPredicate(predicate));
        }

        /**
         * Wraps the mapped stream in a new ChainedStream whose consumed flag starts false.
         */
        public <R> ChainedStream<R> map(ThrowingFunction<O, R, ?> predicate) {
            checkNotConsumed();
            return new ChainedStream<>(stream.map(FunctionAdapters.asFunction(predicate)));
        }


        public Stream<O> getStream() {
            return stream;
        }

        /**
         * Unlike map, this filters in place and returns this, so the same flag keeps guarding the
         * filtered pipeline.
         */
        public ChainedStream<O> filter(ThrowingPredicate<O, ?> predicate) {
            checkNotConsumed();
            stream = stream.filter(FunctionAdapters.asPredicate(predicate));
            return this;
        }
    }

    public static class ArrayCollector<O> implements Collector<O, List<O>, O[]> {

        /**
         * With no characteristics the finisher always runs, and the collector is neither
         * concurrent nor unordered, so encounter order is kept.
         */
        public static final Set<Characteristics> CHARACTERISTICS = Collections.emptySet();

        public final Class<O> componentType;

        public ArrayCollector(Class<O> componentType) {
            this.componentType = componentType;
        }

        @Override
        public Supplier<List<O>> supplier() {
            return ArrayList::new;
        }

        @Override
        public BiConsumer<List<O>, O> accumulator() {
            return List::add;
        }


        @Override
        public BinaryOperator<List<O>> combiner() {
            // Appends the right partial list to the left one and returns left, reusing its
            // storage; used when a parallel stream merges partial results.
            return ArrayCollector::mergeLists;
        }

        @Override
        public Function<List<O>, O[]> finisher() {
            return this::toArray;
        }

        @Override
        public Set<Characteristics> characteristics() {
            return CHARACTERISTICS;
        }

        public final O[] toArray(List<O> list) {
            // Array.newInstance makes an array whose runtime type matches componentType. For
            // example, collecting "a" and "b" with String.class yields a String[2], not an
            // Object[], and an empty stream yields a zero-length array.
            return list.toArray((O[]) Array.newInstance(componentType, list.size()));
        }

        public static <O> List<O> mergeLists(List<O> left, List<O> right) {
            left.addAll(right);
            return left;
        }
    }

}
