package measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The conversions the height and weight pickers use. */
public class LengthConverterTest {
    @Test
    public void heightRoundTripsThroughFeetAndInches() {
        assertArrayEquals(new int[] {5, 11}, LengthConverter.cmToFeetAndInches(180f));
        assertEquals(177.8f, LengthConverter.feetInchesToCentimeters(5, 10), 0.001f);
        // 182.8 cm is 5 ft 11.97 in: the rounded 12 inches carry into the feet
        assertArrayEquals(new int[] {6, 0}, LengthConverter.cmToFeetAndInches(182.8f));
    }

    @Test
    public void weightSplitsIntoWholeAndTenthsInEitherUnit() {
        assertArrayEquals(new int[] {72, 5}, LengthConverter.toWholeAndTenths(72.46f, 0));
        // a tenth that rounds to 10 carries into the whole part
        assertArrayEquals(new int[] {73, 0}, LengthConverter.toWholeAndTenths(72.96f, 0));
        assertArrayEquals(new int[] {154, 3}, LengthConverter.toWholeAndTenths(70f, 1));
        assertEquals(72.5f, LengthConverter.toFeetOrKilograms(72, 5, 0), 0.001f);
        assertEquals(70.0f, LengthConverter.toFeetOrKilograms(154, 3, 1), 0.02f);
    }

    @Test
    public void milesAndKilometres() {
        assertEquals(1.609344f, LengthConverter.milesToKilometers(1f), 1e-6f);
        assertEquals(6.214f, LengthConverter.kilometersToMiles(10f), 1e-4f);
    }
}
