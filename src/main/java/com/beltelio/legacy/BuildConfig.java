package com.beltelio.legacy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String ZENVOTO_APP_ID = "YOUR_ZENVOTO_APP_ID";
    public static final String LIBRARY_PACKAGE_NAME = "com.beltelio.legacy";
}
