/*
 * Loads a country table from a CSV raw resource into Country objects once and shares it through a
 * lazily created singleton. Lookups scan the list linearly, matching the country code, and return
 * a fixed fallback when nothing matches. The default lookups pass in the device locale's country
 * code. release empties the list and drops the singleton, so the next getInstance parses the
 * resource again.
 */
package me.galnetra.countrycodeselector;

import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CountryCodes {

    public List<Country> countries;

    public static volatile CountryCodes instance;

    /**
     * Double-checked locking on the volatile field, so the CSV is parsed at most once until
     * release is called.
     */
    public static CountryCodes getInstance(Context context) {
        if (instance == null) {
            synchronized (CountryCodes.class) {
                if (instance == null) {
                    instance = new CountryCodes(context.getResources().openRawResource(R.raw.ccs_countries));
                }
            }
        }
        return instance;
    }

    public CountryCodes(InputStream csv) {
        countries = parseCountries(csv);
    }

    public List<Country> getCountries() {
        return countries;
    }

    public String getDefaultCountryName() {
        return getCountryName(Locale.getDefault().getCountry());
    }

    public String getDefaultDialCode() {
        return getDialCode(Locale.getDefault().getCountry());
    }

    /**
     * Linear scan using TextUtils.equals, which also treats two nulls as equal. An unmatched code
     * returns the fixed fallback name instead of null.
     */
    public String getCountryName(String countryCode) {
        for (Country country : countries) {
            if (TextUtils.equals(countryCode, country.getCode())) {
                return country.getName();
            }
        }
        return "中国";
    }


    /**
     * Each row needs at least 12 fields. Columns 0 to 4, 7, 8 and 11 are read, and the rest are
     * skipped. Any exception, such as a shorter row, makes the whole result null rather than a
     * partial list.
     */
    public List<Country> parseCountries(InputStream csv) {
        try {
            CsvParserSettings ccsParserSettings = new CsvParserSettings();
            ccsParserSettings.getFormat().setLineSeparator("\n");
            CsvParser parser = new CsvParser(ccsParserSettings);
            List<String[]> countries = parser.parseAll(csv);
            List<Country> rtnCountries = new ArrayList<>();
            for (String[] country : countries) {
                Country rtnCountry = new Country();
                rtnCountry.setName(country[0]);
                rtnCountry.setCode(country[1]);
                rtnCountry.setDialCode(country[2]);
                rtnCountry.setPinyin(country[3]);
                rtnCountry.setLabel(country[4]);
                // Semicolon-separated values, so "a;b" becomes ["a", "b"]. A field parsed as null
                // leaves the property unset.
                String nameParts = country[7];
                if(nameParts != null) {
                    rtnCountry.setNameParts(Arrays.asList(nameParts.split(";")));
                }
                String aliases = country[8];
                if(aliases != null) {
                    rtnCountry.setAliases(Arrays.asList(aliases.split(";")));
                }
                rtnCountry.setAlias(country[11]);
                rtnCountries.add(rtnCountry);
            }
            return rtnCountries;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prefixes the matched dial code with a plus sign, so a stored value of 44 is returned as
     * "+44". Unmatched codes get a fixed fallback.
     */
    public String getDialCode(String countryCode) {
        for (Country country : countries) {
            if (TextUtils.equals(countryCode, country.getCode())) {
                return "+" + country.getDialCode();
            }
        }
        return "+86";
    }

    /**
     * Holds the same class lock as getInstance and does nothing once already released. Afterwards
     * this object's countries field is null.
     */
    public void release() {
        synchronized (CountryCodes.class) {
            if (countries != null) {
                countries.clear();
                countries = null;
                instance = null;
            }
        }
    }
}
