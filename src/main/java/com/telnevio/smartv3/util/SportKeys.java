package com.telnevio.smartv3.util;

/**
 * Has no members; there is nothing in it to read or call.
 */
public final class SportKeys {
}
