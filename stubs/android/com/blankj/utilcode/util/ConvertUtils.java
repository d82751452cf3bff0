// Stand-in for blankj utilcode's ConvertUtils: hex strings and readable memory sizes.
package com.blankj.utilcode.util;

import java.util.Locale;

public final class ConvertUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ConvertUtils() {
    }

    /** Upper-case hex, two digits a byte, no separators; "" for null or empty. */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** Hex digits (either case) to bytes; an odd length gets a leading 0. Blank gives an empty array. */
    public static byte[] hexString2Bytes(String hexString) {
        if (hexString == null || hexString.trim().isEmpty()) return new byte[0];
        String s = hexString.length() % 2 != 0 ? "0" + hexString : hexString;
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not a hex string: " + hexString);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Bytes as B, KB, MB or GB with three decimals, e.g. 1536 gives "1.500KB". */
    public static String byte2FitMemorySize(long byteSize) {
        if (byteSize < 0) return "shouldn't be less than zero!";
        if (byteSize < 1024) return String.format(Locale.getDefault(), "%.3fB", (double) byteSize);
        if (byteSize < 1048576) return String.format(Locale.getDefault(), "%.3fKB", (double) byteSize / 1024);
        if (byteSize < 1073741824) return String.format(Locale.getDefault(), "%.3fMB", (double) byteSize / 1048576);
        return String.format(Locale.getDefault(), "%.3fGB", (double) byteSize / 1073741824);
    }
}
