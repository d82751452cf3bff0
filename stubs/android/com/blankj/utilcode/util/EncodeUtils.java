// Stand-in for blankj utilcode's EncodeUtils: Base64 through android.util.Base64 (NO_WRAP).
package com.blankj.utilcode.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) return "";
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        if (input == null || input.isEmpty()) return new byte[0];
        return Base64.decode(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
