package format;

/** Turns an object into display text. */
public interface ObjectFormatter {
    String format(Object value);
}
