package com.jaltevan.orangecat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jaltevan.orangecat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "orangecat_beijing_100001";
  public static final int VERSION_CODE = 140;
  public static final String VERSION_NAME = "1.4.0";
  public static final String PARTNER_LOGO = "channel_logo_url.png";
  public static final String MAIN_HOST = "";
}
