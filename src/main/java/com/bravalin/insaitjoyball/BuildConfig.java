package com.bravalin.insaitjoyball;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bravalin.insaitjoyball";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor_release";
  public static final int VERSION_CODE = 1003;
  public static final String VERSION_NAME = "10.0.1";
  public static final String API_LOG_URL = "https://tracking.app.example/";
  public static final String BASE_URL = "https://backend.app.example/";
  public static final String SHARE_URL = "https://links.app.example/";
  public static final String AUTHORITY = "com.bravalin.insaitjoyball.provider";
  public static final String ACTIVITY_URL = "https://pages.app.example/";
  public static final boolean DEBUG_MODE = false;
  public static final int ENVIRONMENT = 2;
  public static final String TUTORIAL_URL = "https://pages.app.example/";
}
