/*
 * An empty final class with no fields and no methods.
 */
package com.telnevio.smartv3.ble;

public final class BleUtils {
}
