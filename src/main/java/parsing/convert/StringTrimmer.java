package parsing.convert;

/**
 * Trims string inputs.
 */
public class StringTrimmer implements ResultCallback<String, String> {

    public final int maxLength;

    @Override
    public String trim(String input) {
        return trimToLength(input);
    }

    /**
     * Trims the given input String to a maximum of maxLength chars (leading and trailing whitespaces are removed).
     */
    @Override
    public String trimToLength(String input) {
        if (input == null) {
            return null;
        }

        // A limit of -1 means no limit, and then only whitespace is removed.
        if (maxLength != -1) {
            // Trimming comes before the length check, so surrounding whitespace never counts
            // toward the limit. For example, "  abc  " with maxLength 2 gives "ab".
            input = input.trim();
            if (input.length() > maxLength) {
                return input.substring(0, maxLength);
            }
        }
        return input.trim();
    }

    /**
     * StringTrimmer constructor that allows configuration of the maximum size of the trimmed strings.
     *
     * @param maxLength the maximum length of the trimmed string.
     */
    public StringTrimmer(int maxLength) {
        if (maxLength < 0) {
            throw new IllegalArgumentException("Maximum trim length must be positive");
        }
        this.maxLength = maxLength;
    }

    /**
     * StringTrimmer constructor that won't limit the maximum size of the trimmed strings.
     */
    public StringTrimmer() {
        // -1 is the no-limit marker checked in trimToLength. The other constructor throws on
        // negatives, so only this constructor can set it.
        this.maxLength = -1;
    }
}
