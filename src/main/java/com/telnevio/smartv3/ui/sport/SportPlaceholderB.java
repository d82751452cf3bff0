/*
 * Declares an empty final class with no fields or methods.
 */
package com.telnevio.smartv3.ui.sport;

public final class SportPlaceholderB {
}
