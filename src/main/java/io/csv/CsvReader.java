package io.csv;

import com.univocity.parsers.csv.CsvParserSettings;

/** Settings of a CSV reader (univocity-parsers). */
public class CsvReader extends CsvParserSettings {
}
