/*
 * Builds and returns a FileSystemException from a file path, a second path and a reason string,
 * without throwing it, so the caller decides whether to throw.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

import java.nio.file.FileSystemException;

public final class ILlo1_2 {
  public static FileSystemException I11XI(String file, String other, String reason) {
    return new FileSystemException(file, other, reason);
  }
}
