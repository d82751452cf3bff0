package com.angcyo.dsladapter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.angcyo.dsladapter";
  public static final String BUILD_TYPE = "release";
}
