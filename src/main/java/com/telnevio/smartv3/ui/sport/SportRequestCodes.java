/*
 * Holds a single integer constant, REQUEST_CODE, set to 8564.
 */
package com.telnevio.smartv3.ui.sport;

public final class SportRequestCodes {
    public static final int REQUEST_CODE = 8564;
}
