/**
 * What the Android Gradle build generates for the app's default variant: the Google
 * (international) flavor, release build type. The China flavor would carry its own FLAVOR name.
 */
package com.dorrara.dorrara;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorrara.dorrara";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
}
