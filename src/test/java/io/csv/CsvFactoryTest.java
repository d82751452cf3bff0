/*
 * Writes two rows with CsvFactory's writer settings into a string and checks the exact text. It
 * then parses that text back with the reader settings to show that the two settings round-trip.
 */
package io.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.univocity.parsers.csv.CsvParser;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import org.junit.Test;

public class CsvFactoryTest {

    @Test
    public void writtenRowsUseCrLfKeepSpacesAndHashesAndReadBackWhole() {
        StringWriter out = new StringWriter();
        com.univocity.parsers.csv.CsvWriter writer =
                new com.univocity.parsers.csv.CsvWriter(out, CsvFactory.createWriterNoHeader());
        writer.writeRow("#1", " padded ", "x");
        writer.writeRow("2", "", "y");
        writer.close();
        // Each row ends in CR LF, and the empty field is written as nothing between two commas.
        // Spaces and a leading # are written unquoted.
        assertEquals("#1, padded ,x\r\n2,,y\r\n", out.toString());

        List<String[]> rows = new CsvParser(CsvFactory.createReaderWithFlags()).parseAll(new StringReader(out.toString()));
        assertEquals(2, rows.size());
        // No comment character: "#1" is data; spaces stay; an empty field reads as null.
        assertArrayEquals(new String[]{"#1", " padded ", "x"}, rows.get(0));
        assertArrayEquals(new String[]{"2", null, "y"}, rows.get(1));
    }
}
