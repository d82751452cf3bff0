/*
 * Declares an empty final class with no fields or methods.
 */
package com.telnevio.smartv3.ui.me;

public final class SpHelperProvider {}
