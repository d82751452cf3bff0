/*
 * Converts one-character strings to Character and forwards the null defaults to the base
 * converter.
 */
package parsing.convert;

import com.univocity.parsers.common.DataProcessingException;

/** Conversion between a {@link String} and {@link Character} */
public class CharacterConverter extends Converter<Character> {

    @Override
    public Character fromString(String input) {
        // Empty and multi-character input are both rejected, for example "ab" throws
        // DataProcessingException.
        if (input.length() != 1) {
            throw new DataProcessingException("'" + input + "' is not a character");
        }
        return input.charAt(0);
    }

    /**
     * The first value is the result for a null string, and the second is the text for a null
     * object.
     */
    public CharacterConverter(Character valueIfStringIsNull, String valueIfObjectIsNull) {
        super(valueIfStringIsNull, valueIfObjectIsNull);
    }

    public CharacterConverter() {
    }
}
