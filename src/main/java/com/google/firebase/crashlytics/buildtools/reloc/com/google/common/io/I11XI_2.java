/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io;

public final class I11XI_2 {}
