package ble.scan;

import android.bluetooth.le.ScanResult;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

/** Helper methods for reading the device name of a {@link ScanResult} */
public class ScanRecordUtils {

    /**
     * Throws when size is negative or from + size runs past the end of source.
     */
    public static byte[] copyRange(byte[] source, int from, int size) {
        byte[] range = new byte[size];
        System.arraycopy(source, from, range, 0, size);
        return range;
    }

    public static String stripTrailingNull(String string) {
        // Null and empty input both give null.
        if (TextUtils.isEmpty(string)) return null;
        try {
            byte[] bytes = string.getBytes();
            int    length = bytes.length;
            // Only one trailing zero byte is dropped, so "ab" followed by two zero bytes keeps one
            // of them.
            if (bytes[length - 1] == (byte) 0) length--;
            byte[] trimmed = new byte[length];
            System.arraycopy(bytes, 0, trimmed, 0, length);
            return new String(trimmed);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the raw record as length-type-value fields. Each length byte counts the type byte plus
     * the value bytes.
     */
    public static String parseLocalName(byte[] scanRecord) {
        if (scanRecord == null) return null;
        String name = null;
        int    i = 0;
        try {
            while (i < scanRecord.length) {
                // Read length.
                int fieldLength = scanRecord[i++] & 0xFF;
                // A zero length ends parsing, which also skips trailing zero padding.
                if (fieldLength == 0) break;
                // For example, a length of 5 means one type byte and 4 value bytes.
                int valueLength    = fieldLength - 1;
                int fieldType      = scanRecord[i++] & 0xFF;
                // Read field
                switch (fieldType) {
                    case 0x09: // Complete local name
                    case 0x08: // Shortened local name
                        // When both name types are present, the later field overwrites the earlier
                        // one.
                        name = new String(copyRange(scanRecord, i, valueLength));
                        break;
                }
                // Every field's value is skipped this way, whether or not its type matched.
                i += valueLength;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "unable to parse scan record: " + Arrays.toString(scanRecord));
            return null;
        }
        return name;
    }

    /**
     * @return the device name of the scanned device, by:
     * the name of the BluetoothDevice,
     * or the device name of the scan record,
     * or the local name parsed from the raw scan record bytes,
     * in that order of priority
     */
    public static String getDeviceName2(ScanResult result) {
        // Use the getName() method of the BluetoothDevice class to read the device name.
        String name = result.getDevice().getName();
        if (TextUtils.isEmpty(name) && result.getScanRecord() != null) {
            // Use the getDeviceName() method of the ScanRecord class to read the device name (if it did not show up using the BluetoothDevice class).
            name = stripTrailingNull(result.getScanRecord().getDeviceName());
        }
        if (TextUtils.isEmpty(name) && result.getScanRecord() != null) {
            // Lastly, try and parse it directly
            name = stripTrailingNull(parseLocalName(result.getScanRecord().getBytes()));
        }
        return name;
    }
}
