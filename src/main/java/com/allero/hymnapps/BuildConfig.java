package com.allero.hymnapps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allero.sdahymnal";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sdafree";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "1.41";
}
