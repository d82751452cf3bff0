package app.functional;

/**
 * Represents a functional interface for an operation that accepts an object-valued and a long-valued
 * input argument and returns no result, like {@link java.util.function.ObjLongConsumer}.
 *
 * <p>Unlike most other functional interfaces, {@code ThrowingObjLongConsumer} is expected to operate
 * via side-effects.
 *
 * @param <T> the type of the object argument to the operation
 * @param <E> the type of the exception that may be thrown during the operation
 */
@FunctionalInterface
public interface ThrowingObjLongConsumer<T, E extends Throwable> {
	/**
	 * Shared default instance for all ThrowingObjLongConsumer type parameterizations.
	 */
	ThrowingObjLongConsumer INSTANCE = ObjLongConsumers::noop;

	/**
	 * Performs this operation on the given arguments.
	 *
	 * @param t    the object argument to the operation
	 * @param value the long argument to the operation
	 * @throws E if an exception occurs during the operation
	 */
	void acceptWithLong(T t, long value) throws E;
}
