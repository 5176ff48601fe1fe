package com.RalneVo.fantasy.wallpaper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.RalneVo.fantasy.wallpaper";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.03";
  public static final int VERSION_CODE = 3;
}
