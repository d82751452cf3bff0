/*
 * Declares a final class whose one static method takes no arguments and does nothing.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

public final class L1lol_2 {
  public static void I11XI() {}
}
