package app.functional;

@FunctionalInterface
public interface ThrowingToDoubleBiFunction<T, U, E extends Throwable> {
    ThrowingToDoubleBiFunction delegate = ToDoubleBiFunctions::defaultDouble;

    double applyAsDouble(T t, U u) throws E;
}
