package com.beltelio.push.zenvoto;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "com.beltelio.push.zenvoto";

  public static final String BUILD_TYPE = "release";

  public static final String ZENVOTO_APP_ID = "ZENVOTO_APP_ID_PLACEHOLDER";
}
