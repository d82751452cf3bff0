/*
 * Wraps an IOException in a new unchecked DirectoryIteratorException, the type that
 * directory-stream iteration throws, and returns it without throwing it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import java.io.IOException;
import java.nio.file.DirectoryIteratorException;

public final class lLoLIlX {
  public static DirectoryIteratorException I11XI(IOException e) {
    return new DirectoryIteratorException(e);
  }
}
