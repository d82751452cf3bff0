package me.galnetra.countrycodeselector;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "example.countrycodeselector";
  public static final String BUILD_TYPE = "release";
}
