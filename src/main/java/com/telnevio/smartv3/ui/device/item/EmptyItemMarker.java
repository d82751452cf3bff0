/*
 * Final class with no fields or methods; only its type can be used.
 */
package com.telnevio.smartv3.ui.device.item;

public final class EmptyItemMarker {
}
