/*
 * Loads CountryCodes with Robolectric's application and checks lookups by two-letter code, the
 * name parts of the table's second entry, and what an unknown code gives.
 */
package me.galnetra.countrycodeselector;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryCodesTest {

    @Test
    public void dialCodesAndNamesComeFromTheTableWithTheFixedFallback() {
        CountryCodes codes = CountryCodes.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("+44", codes.getDialCode("GB"));
        assertEquals("日本", codes.getCountryName("JP"));
        assertEquals("[中国, 香港]", codes.getCountries().get(1).getNameParts().toString());
        // A code the table lacks falls back to China.
        assertEquals("+86", codes.getDialCode("ZZ"));
        assertEquals("中国", codes.getCountryName("ZZ"));
        // This comes after the last lookup, because the instance is not used again.
        codes.release();
    }
}
