/*
 * Parses strings as Integer values and forwards the null defaults to the base converter.
 */
package parsing.convert;

/** Conversion between a {@link String} and {@link Integer} */
public class IntegerConverter extends Converter<Integer> {

    @Override
    public Integer fromString(String input) {
        // Integer.valueOf throws NumberFormatException on non-numeric or out-of-range text such as
        // "12a".
        return Integer.valueOf(input);
    }

    public IntegerConverter(Integer valueIfStringIsNull, String valueIfObjectIsNull) {
        super(valueIfStringIsNull, valueIfObjectIsNull);
    }

    public IntegerConverter() {
    }
}
