/*
 * Formats SAX attributes as comma-separated qName=value pairs; two attributes a=1 and b=2 give
 * "a=1, b=2". Any other object falls back to its toString. The first flag skips the separator
 * before the first pair, and an empty list gives an empty string.
 */
package app.xml;

import format.ObjectFormatter;

import org.xml.sax.Attributes;

public class AttributesFormatter implements ObjectFormatter {

    @Override
    public String format(Object value) {
        if (value instanceof Attributes) {
            StringBuffer buffer = new StringBuffer();
            Attributes attributes = (Attributes) value;
            int s = attributes.getLength();
            boolean first = true;
            for (int i = 0; i < s; i++) {
                if (first == true) {
                    first = false;
                } else {
                    buffer.append(", ");
                }
                buffer.append(attributes.getQName(i));
                buffer.append('=');
                buffer.append(attributes.getValue(i));
            }
            return buffer.toString();
        } else {
            // A null value fails the instanceof test and reaches this call, which throws a
            // NullPointerException.
            return value.toString();
        }
    }

}
