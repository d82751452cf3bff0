package app.gps.status;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.gpsstatus";
  public static final String BUILD_TYPE = "release";
}
