package com.telnevio.androidthirdpartylogin.google;

/**
 * Holds only compile-time constants, so callers inline the value and must be recompiled if it
 * changes.
 */
public final class GoogleLoginConstants {
    /**
     * google login request code
     */
    public static final int GOOGLE_LOGIN_CODE = 1;
}
