/*
 * Checks the factor UnitConverter.convert gives for pairs of UnitKind, read as how many target
 * units one source unit makes, for example 72 points per inch.
 */
package units;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitConverterTest {
    @Test
    public void factorsBetweenPointsMetresCentimetresAndInches() {
        assertEquals(72, UnitConverter.convert(UnitKind.INCHES, UnitKind.POINTS), 0);
        assertEquals(100, UnitConverter.convert(UnitKind.METRES, UnitKind.CENTIMETRES), 0);
        assertEquals(2.54, UnitConverter.convert(UnitKind.INCHES, UnitKind.CENTIMETRES), 0);
        assertEquals(1, UnitConverter.convert(UnitKind.POINTS, UnitKind.POINTS), 0);
    }
}
