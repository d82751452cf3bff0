/*
 * Holds a single integer constant, REQUEST_CODE, set to 8563.
 */
package com.telnevio.smartv3.ui.status;

public final class StatusRequestCodes {
    public static final int REQUEST_CODE = 8563;
}
