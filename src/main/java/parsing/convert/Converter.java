package parsing.convert;

import com.univocity.parsers.conversions.ObjectConversion;

/** Conversion between a {@link String} and T, with the values that stand for null on either side. */
public abstract class Converter<T> extends ObjectConversion<T> {

    public Converter(T valueIfStringIsNull, String valueIfObjectIsNull) {
        super(valueIfStringIsNull, valueIfObjectIsNull);
    }

    public Converter() {
    }
}
