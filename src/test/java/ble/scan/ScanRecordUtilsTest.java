package ble.scan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScanRecordUtilsTest {
    @Test
    public void localNameIsReadFromTheAdvertisingFields() {
        byte[] record = {
                2, 0x01, 0x06,              // flags
                4, 0x09, 'W', 'a', 't',     // complete local name "Wat"
                3, 0x08, 'W', 'x',          // shortened name, later in the record, wins
                0, 0                        // padding
        };
        assertEquals("Wx", ScanRecordUtils.parseLocalName(record));
        assertEquals(null, ScanRecordUtils.parseLocalName(new byte[] {2, 0x01, 0x06}));
    }
}
