/*
 * Holds one shared delay constant of 3000 milliseconds, which is three seconds.
 */
package com.telnevio.smartv3.ui.device;

public final class DeviceConstants {

    public static final int DELAY_MS = 3000;
}
