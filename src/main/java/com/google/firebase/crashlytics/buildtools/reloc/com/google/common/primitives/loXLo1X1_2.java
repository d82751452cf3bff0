/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.primitives;

public final class loXLo1X1_2 {}
