package io.csv;

import com.univocity.parsers.csv.CsvWriterSettings;

/** Settings of a CSV writer (univocity-parsers). */
public class CsvWriter extends CsvWriterSettings {
}
