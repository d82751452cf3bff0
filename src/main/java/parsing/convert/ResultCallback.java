package parsing.convert;

/** A conversion from I to O and back. */
public interface ResultCallback<I, O> {
    O trim(I input);

    I trimToLength(O input);
}
