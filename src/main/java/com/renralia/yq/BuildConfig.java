package com.renralia.yq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renralia.yq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "6.5.0";
  public static final String BASEHOST = "https://app.parkservice.example/";
  public static final String BASEURL = "https://app.parkservice.example/park-gateway/";
  public static final String BUGLYID = "YOUR_BUGLY_APP_ID";
  public static final boolean IS_DEBUG = false;
  public static final int MINIPROGRAMTYPE = 0;
  public static final String MINIPTOGRAM_ID = "YOUR_MINIPROGRAM_ID";
  public static final String WXAPPID = "YOUR_WECHAT_APP_ID";
}
