/*
 * Converts lengths and weights between metric and imperial units with fixed float factors and
 * splits values into integer pairs. toWholeAndTenths and toFeetOrKilograms are inverses keyed by
 * units: 1 means kilograms shown as pounds, and any other value passes through unchanged.
 */
package measure;

import mathutil.RoundingUtil;
import org.jetbrains.annotations.NotNull;

public final class LengthConverter {
    @NotNull
    public static final int[] cmToFeetAndInches(float cm) {
        // Whole feet, truncated; e.g. 180 cm gives 5 feet and a 27.6 cm remainder, which is 10.87
        // inches before rounding.
        final int foot = (int)(cm / 30.48f);
        final int inch = RoundingUtil.roundToInt((cm % 30.48f) / 2.54f);

        // 11.5 inches or more rounds to 12, which is one more foot.
        return inch == 12 ? new int[] { foot + 1, 0 } : new int[] {
            foot,
            inch
        };
    }

    public static final float kilometersToMiles(float kilometers) {
        final float KILOMETERS_TO_MILES = 0.6214f;

        return kilometers * KILOMETERS_TO_MILES;
    }

    public static final float poundsToKilograms(float pounds) {
        final float POUNDS_TO_KILOGRAMS = 0.4535924f;

        return pounds * POUNDS_TO_KILOGRAMS;
    }

    public static final float kilogramsToPounds(float kilograms) {
        final float KILOGRAMS_TO_POUNDS = 2.20462f;

        return kilograms * KILOGRAMS_TO_POUNDS;
    }

    public static final float toFeetOrKilograms(int whole, int tenths, int units) {
        // With units 1 the parts are pounds: 150 and 5 give 150.5 lb, about 68.27 kg.
        final float distance = whole + tenths * 0.1f;

        if (units == 1) {
            return poundsToKilograms(distance);
        }

        return distance;
    }

    @NotNull
    public static final int[] toWholeAndTenths(float x, int units) {
        if (units == 1) {
            // Kilograms to pounds
            x = kilogramsToPounds(x);
        }

        final int whole = (int)x;

        final float kTemp1 = x % 1;
        final float kTemp2 = kTemp1 * 10;
        // Rounding to 10 carries into the whole part, so 72.96 gives 73 and 0, while 72.46 gives 72 and 5.
        final int tenths = (int)(float)Math.rint(kTemp2);

        return tenths == 10 ? new int[] { whole + 1, 0 } : new int[] {
            whole,
            tenths
        };
    }

    /**
     * 5 feet 11 inches gives 152.4 + 27.94 = 180.34 cm.
     */
    public static final float feetInchesToCentimeters(int feet, int inches) {
        final float kTemp1 = feet * 30.48f;
        final float kTemp2 = inches * 2.54f;

        return kTemp1 + kTemp2;
    }

    /**
     * This is not the exact reciprocal of 0.6214, so 10 km to miles and back gives about 10.0005
     * km.
     */
    public static final float milesToKilometers(float miles) {
        final float MILES_TO_KILOMETERS = 1.609344f;

        return miles * MILES_TO_KILOMETERS;
    }
}
