package com.neusoft.sysucc.app.patient;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.neusoft.sysucc.app.patient";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 189;
  public static final String VERSION_NAME = "4.23.3.15";
  public static final boolean LOG_ENABLED = false;
}
