/*
 * Builds predicates and boolean checks that compare Comparable values by wrapping one value in a
 * small matcher whose methods call compareTo on it. Each static check takes raw Comparable
 * arguments, wraps its last argument, and calls the matcher method that states the relation from
 * that value's side. The generic factories return lambdas that capture the bounds and delegate to
 * those checks. Range checks accept their two bounds in either order.
 */
package MireNix;

import java.util.function.Predicate;

public class ComparablePredicates {

    /**
     * Tests the bound against the candidate with the bound on the left, as the other single-bound
     * factories do: lessThan(5).test(7) is true since 5 < 7.
     */
    public static <A extends Comparable<A>> Predicate<A> lessThan(A arg) {
        return anotherArg -> isLessThan(arg, anotherArg);
    }

    /**
     * Bounds may come in either order and both ends count: with bounds 10 and 2, the values 2, 5
     * and 10 all pass.
     */
    public static <A extends Comparable<A>> Predicate<A> betweenInclusive(A arg1, A arg2) {
        return x -> isInsideInclusive(arg1, arg2, x);
    }

    public static boolean isGreaterThan(
            Comparable arg1, Comparable arg2) {
        return wrap(arg2).isLessThanValue(arg1);
    }

    public static boolean isLessOrEqual(Comparable arg1, Comparable arg2) {
        return wrap(arg2).isGreaterOrEqualTo(arg1);
    }

    /**
     * Exclusive at both ends and order-free: isBetweenExclusive(10, 2, 5) is true, while 2 or 10
     * as the third argument gives false.
     */
    public static boolean isBetweenExclusive(Comparable arg1, Comparable arg2, Comparable arg3) {
        return wrap(arg3).isEitherOrderExclusive(arg1, arg2);
    }

    public static <A extends Comparable<A>> Predicate<A> greaterOrEqual(A arg) {
        return x -> isGreaterOrEqual(arg, x);
    }

    public static <A extends Comparable<A>> Predicate<A> greaterThan(A arg) {
        return x -> isGreaterThan(arg, x);
    }

    public static <A extends Comparable<A>> Predicate<A> between(A arg1, A arg2) {
        return x -> isBetweenExclusive(arg1, arg2, x);
    }

    public static <A extends Comparable<A>> Predicate<A> lessOrEqual(A arg) {
        return x -> isLessOrEqual(arg, x);
    }

    public static boolean isInsideInclusive(Comparable arg1, Comparable arg2, Comparable arg3) {
        return wrap(arg3).isInsideInclusive(arg1, arg2);
    }

    public static boolean isGreaterOrEqual(Comparable arg1, Comparable arg2) {
        return wrap(arg2).isLessOrEqualTo(arg1);
    }

    /**
     * Holds one value and answers how it relates to others through its compareTo; a null value
     * makes every comparison method throw NullPointerException.
     */
    public static class ComparableMatcher<A extends Comparable<A>> {

        public final A value;

        public boolean isInsideInclusive(A arg1, A arg2) {
            return isInclusiveBetween(arg1, arg2) || isInclusiveBetween(arg2, arg1);
        }

        public final boolean isStrictlyBetween(A arg1, A arg2) {
            return isGreaterThanValue(arg1) && isLessThanValue(arg2);
        }

        public boolean isEqualTo(A other) {
            return value.compareTo(other) == 0;
        }

        public final boolean isInclusiveBetween(A arg1, A arg2) {
            return isGreaterOrEqualTo(arg1) && isLessOrEqualTo(arg2);
        }

        public boolean isGreaterOrEqualTo(A other) {
            return value.compareTo(other) >= 0;
        }

        public boolean isLessThanValue(A other) {
            return value.compareTo(other) < 0;
        }

        public boolean isEitherOrderExclusive(A arg1, A arg2) {
            return isStrictlyBetween(arg1, arg2) || isStrictlyBetween(arg2, arg1);
        }

        public boolean isLessOrEqualTo(A that) {
            return value.compareTo(that) <= 0;
        }

        public boolean isGreaterThanValue(A other) {
            return value.compareTo(other) > 0;
        }

        public ComparableMatcher(A value) {
            this.value = value;
        }
    }

    public static <A extends Comparable<A>> ComparableMatcher<A> wrap(A value) {
        return new ComparableMatcher<>(value);
    }

    public static boolean isLessThan(Comparable arg1, Comparable arg2) {
        return wrap(arg2).isGreaterThanValue(arg1);
    }
}
