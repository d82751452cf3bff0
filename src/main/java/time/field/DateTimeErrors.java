/*
 * Builds a java.time DateTimeException carrying the message and returns it for the caller to
 * throw.
 */
package time.field;

import java.time.DateTimeException;

public final class DateTimeErrors {
    public static DateTimeException dateTimeError(String message) {
        return new DateTimeException(message);
    }
}
