/*
 * Declares an empty final class with no fields or methods.
 */
package com.telnevio.smartv3.view.picker;

public final class PickerColorHelper {
}
