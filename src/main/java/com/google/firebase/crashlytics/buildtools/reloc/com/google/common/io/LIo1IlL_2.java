/*
 * Wraps a checked IOException in a new UncheckedIOException and returns it unthrown, so callers
 * can throw it without declaring IOException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class LIo1IlL_2 {
  public static UncheckedIOException I11XI(IOException e) {
    return new UncheckedIOException(e);
  }
}
